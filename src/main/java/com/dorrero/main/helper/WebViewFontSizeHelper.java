/*
 * Holds constants and JavaScript snippets for resizing text inside a web page.
 * injectChangeWordSizeScript builds a script element whose text is the named function
 * changeWordSize(size), with changeAllParagraphsScript as its body. It appends that element to the
 * document head, after which the page can call changeWordSize with a pixel size. The level
 * constants 1–4 and the pixel constants 14–26 are plain values for callers to choose from.
 */
package com.dorrero.main.helper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class WebViewFontSizeHelper {
    public static final int FONT_SIZE_1 = 1;
    public static final int FONT_SIZE_2 = 2;
    public static final int FONT_SIZE_3 = 3;
    public static final int FONT_SIZE_4 = 4;

    public static final String functionName = "changeWordSize";
    /**
     * Expects a variable named size in scope. It skips any paragraph whose fontSize already equals
     * the target; for example, size 16 sets "16px" only on paragraphs not already at "16px".
     */
    public static final String changeAllParagraphsScript = "var allP = document.getElementsByTagName(\"p\");\n" +
            "        if (allP != null) {\n" +
            "            for (var i = 0; i < allP.length; i++) {\n" +
            "                if (allP[i].style.fontSize === size+\"px\") {\n" +
            "                    continue;\n" +
            "                } else {\n" +
            "                    allP[i].style.fontSize = size+\"px\";\n" +
            "                }\n" +
            "            }\n" +
            "        } ";
    /**
     * The class argument holds two space-separated names, so only elements carrying both the
     * section and txt classes match. Like the paragraph script, it reads a size variable from its
     * scope.
     */
    public static final String changeSectionTextScript = "var list = document.getElementsByClassName(\"section txt\");for(var i=0;i<list.length;i++) {list[i].style.fontSize = size+'px'}";

    /**
     * Assigning a JavaScript function to script.text stores the function's source text. Appending
     * the element then runs that text as a global declaration of changeWordSize.
     */
    public static final String injectChangeWordSizeScript = "var newscript = document.createElement(\"script\");" +
            "newscript.text = function " + functionName + "(size){" + changeAllParagraphsScript +
                "};" +
            "document.head.appendChild(newscript);";


    /**
     * Source retention means this marker annotation is dropped at compile time and never reaches
     * bytecode.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SizeUnit{}

    public static final int FONT_SIZE_14 = 14;
    public static final int FONT_SIZE_16 = 16;
    public static final int FONT_SIZE_21 = 21;
    public static final int FONT_SIZE_26 = 26;
}
