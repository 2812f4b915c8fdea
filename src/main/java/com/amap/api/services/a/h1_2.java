/*
 * Wraps another i1_2 and turns the bytes it passes in into a JSON body: the els array holds those
 * bytes as text, and the pinfo field holds a string built from a template and arguments and passed
 * through the encryptor.
 */
package com.amap.api.services.a;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class h1_2 extends i1_2 {
    private Context c;
    private String d;
    private y_2 e;
    private Object[] f;

    public h1_2(Context context, i1_2 request, y_2 encryptor,
                            String template,
                            Object... args) {
        super(request);
        this.c = context;
        this.d = template;
        this.f = args;
        this.e = encryptor;
    }

    /**
     * Passes the template through x_2.q before formatting it with the arguments; any failure is
     * reported through e0_2.n and yields an empty string.
     */
    private String e(Context context) {
        String result = "";
        try {
            String pattern = x_2.q(d);
            result = String.format(pattern, f);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            e0_2.n(throwable, "ofm", "gpj");
        }
        return result;
    }

    private String f(Context context) throws CertificateException,
            NoSuchAlgorithmException, IOException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException, InvalidKeyException,
            InvalidKeySpecException {
        String plain = e(context);
        return x_2.f(e.b(x_2.m(plain)));
    }

    /**
     * Empty converted input returns null without building pinfo. Otherwise data is spliced into
     * the array unquoted, so it must already be JSON elements; for example {"a":1},{"b":2} gives
     * two entries.
     */
    @Override
    public byte[] b(byte[] originalBytes)
            throws CertificateException,
            NoSuchAlgorithmException,
            IOException,
            BadPaddingException,
            IllegalBlockSizeException,
            NoSuchPaddingException,
            InvalidKeyException,
            InvalidKeySpecException {
        String data = x_2.f(originalBytes);
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        String payload = f(c);
        String body = "{\"pinfo\":\"" + payload + "\",\"els\":[" + data + "]}";
        return x_2.m(body);
    }
}
