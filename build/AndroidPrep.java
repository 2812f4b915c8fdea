// Build step run by the pom (exec-maven-plugin, JDK single-file source launcher) in generate-sources:
// 1. copies src/main/java and stubs/ less the pom's exclusion list to target/generated-sources/app (the compilers' root),
// 2. unzips the classes of every AAR dependency into target/classes (test-only AARs into target/test-classes); the
//    AARs in JETIFY get their old support-library names turned into androidx's, as Gradle's enableJetifier does,
// 3. extracts the AARs' res/, rewrites what Debian's aapt 10 can't read, and runs aapt over the app's and the
//    AARs' res: R.java for the app and every library package, and target/android/resources.ap_,
// 4. writes com/android/tools/test_config.properties for Robolectric.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidPrep {
    /**
     * Set once by main from its first argument; every other method resolves paths against these,
     * so main must run first.
     */
    static Path base, target;

    public static void main(String[] args) throws Exception {
        // The first argument is the project root; an optional second is the whitespace-separated
        // exclusion list handed to copySources.
        base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        List<String> mainAars = readList(target.resolve("android/aars-main.txt"));
        List<String> testAars = readList(target.resolve("android/aars-test.txt"));
        // Sources are re-copied on every run, before the stamp check, so exclusions and edits to
        // Java or Kotlin files take effect even when the resource work is skipped.
        copySources(args.length > 1 ? args[1] : "");
        // The stamp joins both AAR lists with the path, size and modification time of every file
        // under res and assets, the manifest and this script, so changing any of them, this step
        // included, forces a full rerun.
        String stamp = String.join("\n", mainAars) + "|" + String.join("\n", testAars) + "|" + treeStamp("src/main/res")
                + treeStamp("src/main/assets") + treeStamp("src/main/AndroidManifest.xml") + treeStamp("build/AndroidPrep.java");
        Path stampFile = target.resolve("classes/.androidprep-stamp");
        Path stampTest = target.resolve("test-classes/.androidprep-stamp");
        // The rest is skipped only when both stamps match and the packaged resources exist;
        // deleting either classes folder or resources.ap_ brings it all back.
        if (Files.exists(stampFile) && Files.exists(stampTest) && Files.readString(stampFile).equals(stamp)
                && Files.readString(stampTest).equals(stamp) && Files.exists(target.resolve("android/resources.ap_"))) {
            System.out.println("[AndroidPrep] up to date");
            return;
        }
        Path aarDir = target.resolve("android/aar");
        // The unpack folder is emptied first, so res from an AAR no longer listed can't reach
        // aapt.
        deleteTree(aarDir);
        Files.createDirectories(aarDir);
        List<Path> resDirs = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        Path assets = aarDir.resolve("assets");
        // A running index across main and test AARs prefixes each unpack folder, so two AARs with
        // the same file name still get separate folders; the third AAR, foo-1.0.aar, unpacks into
        // 02-foo-1.0.
        int n = 0;
        for (String aar : mainAars) {
            n = unpackAar(aar, target.resolve("classes"), aarDir, n, resDirs, packages, assets);
        }
        for (String aar : testAars) {
            n = unpackAar(aar, target.resolve("test-classes"), aarDir, n, resDirs, packages, assets);
        }
        // This must follow the unpacking, because sanitize fills compatAttrs while each AAR is
        // unpacked. The file declares android_X, accepting any value type, for every android:
        // attribute a library declares that the framework lacks, so each renamed declaration has a
        // definition.
        Path compat = aarDir.resolve("aapt-compat/res/values");
        Files.createDirectories(compat);
        StringBuilder attrs = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String a : compatAttrs) {
            attrs.append("  <attr name=\"android_").append(a)
                    .append("\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>\n");
        }
        Files.writeString(compat.resolve("attrs.xml"), attrs.append("</resources>\n"));
        resDirs.add(aarDir.resolve("aapt-compat/res"));
        // The app's assets are copied after every AAR's, so with REPLACE_EXISTING the app's file
        // wins when paths collide.
        if (Files.isDirectory(base.resolve("src/main/assets"))) copyTree(base.resolve("src/main/assets"), assets);

        Path rDir = target.resolve("generated-sources/r");
        deleteTree(rDir);
        Files.createDirectories(rDir);
        // -m writes R.java under package folders in -J, -I links against the framework resources,
        // -F writes the packaged resources, and --auto-add-overlay lets later -S folders add
        // resources the earlier ones don't define.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-J", rDir.toString(), "-F", target.resolve("android/resources.ap_").toString()));
        // The app's own res goes first in the -S list, ahead of every library folder and the
        // compat folder.
        if (Files.isDirectory(base.resolve("src/main/res"))) {
            cmd.add("-S");
            cmd.add(base.resolve("src/main/res").toString());
        }
        for (Path r : resDirs) {
            cmd.add("-S");
            cmd.add(r.toString());
        }
        if (Files.isDirectory(assets)) {
            cmd.add("-A");
            cmd.add(assets.toString());
        }
        // These two packages always get R classes, whether or not an unpacked AAR named them.
        packages.add("com.libs.common");
        packages.add("com.iceteck.silicompressorr");
        cmd.add("--extra-packages");
        // The LinkedHashSet drops duplicate packages while keeping their order; aapt writes an
        // R.java for each one, with the same resource ids.
        cmd.add(String.join(":", new LinkedHashSet<>(packages)));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A failed aapt stops the build before the stamps are written, so the next run starts
        // over.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        // Robolectric reads these keys to find the manifest, the packaged resources and the
        // package name to use for R.
        Files.writeString(cfg, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("android/resources.ap_") + "\n"
                + "android_custom_package=com.dorrero.main\n");
        // The stamps are written last, so an interrupted run is never taken as up to date.
        Files.writeString(stampFile, stamp);
        Files.writeString(stampTest, stamp);
        System.out.println("[AndroidPrep] " + mainAars.size() + " + " + testAars.size() + " AARs, R made by aapt");
    }

    /** Copies src/main/java and stubs/ (as stubs/...) to target/generated-sources/app, less the files the exclusion list names. */
    static void copySources(String excludes) throws IOException {
        List<PathMatcher> out = new ArrayList<>();
        for (String e : excludes.trim().split("\\s+")) {
            if (!e.isEmpty()) out.add(FileSystems.getDefault().getPathMatcher("glob:" + e));
        }
        Path dst = target.resolve("generated-sources/app");
        deleteTree(dst);
        int[] count = {0, 0};
        // Both roots must exist, because Files.walk throws on a missing start path.
        for (String root : new String[]{"src/main/java", "stubs"}) {
            Path src = base.resolve(root);
            try (Stream<Path> s = Files.walk(src)) {
                for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                    Path rel = src.relativize(f);
                    String name = rel.toString();
                    // Only Java and Kotlin files are taken; anything else under the roots is
                    // ignored and not counted.
                    if (!name.endsWith(".java") && !name.endsWith(".kt")) continue;
                    // Stub paths are matched with a stubs/ prefix so one list can single out
                    // either tree; stubs/a/B.java names only the stub copy.
                    Path listed = root.equals("stubs") ? Paths.get("stubs").resolve(rel) : rel;
                    if (out.stream().anyMatch(m -> m.matches(listed))) {
                        count[1]++;
                        continue;
                    }
                    // Stubs land in the same tree as the main sources, without the prefix. No
                    // REPLACE option is given, so a stub at the same relative path as an included
                    // source makes the copy throw.
                    Path d = dst.resolve(rel);
                    Files.createDirectories(d.getParent());
                    Files.copy(f, d, StandardCopyOption.COPY_ATTRIBUTES);
                    count[0]++;
                }
            }
        }
        System.out.println("[AndroidPrep] sources: " + count[0] + " built, " + count[1] + " left out");
    }

    static final Set<String> compatAttrs = new TreeSet<>();
    static Set<String> frameworkAttrs;

    static int unpackAar(String aar, Path classesOut, Path aarDir, int n, List<Path> resDirs, List<String> packages,
                         Path assets) throws IOException {
        String name = Paths.get(aar).getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = aarDir.resolve(String.format("%02d-%s", n, name));
        try (ZipFile zip = new ZipFile(aar)) {
            String pkg = null;
            boolean hasR = false;
            // Backslashes become slashes first, so a Windows path into the old support group's
            // repository folder is recognised too.
            boolean supportLib = aar.replace('\\', '/').contains("/com/android/support/");
            boolean jetify = JETIFY.contains(name);
            // Entries come in archive order; pkg and hasR are only checked after the loop, so the
            // manifest and R.txt may appear in either order.
            for (ZipEntry e : Collections.list(zip.entries())) {
                String en = e.getName();
                if (e.isDirectory()) continue;
                // classes.jar and any jar under libs/ unpack straight into the classes folder,
                // with later files overwriting earlier ones of the same name.
                if (en.equals("classes.jar") || (en.startsWith("libs/") && en.endsWith(".jar"))) {
                    try (InputStream in = zip.getInputStream(e)) {
                        unzipJar(in, classesOut, jetify);
                    }
                } else if (supportLib && (en.startsWith("res/") || en.equals("R.txt"))) {
                    continue; // the old support library's res clashes with androidx's; only its classes are used
                } else if (en.startsWith("res/") || en.startsWith("assets/")) {
                    // res entries keep their path under this AAR's own folder. Asset entries drop
                    // the seven-character assets/ prefix and all go into one shared folder, where
                    // a later AAR's file replaces an earlier one.
                    Path to = en.startsWith("res/") ? dir.resolve(en) : assets.resolve(en.substring(7));
                    Files.createDirectories(to.getParent());
                    try (InputStream in = zip.getInputStream(e)) {
                        Files.copy(in, to, StandardCopyOption.REPLACE_EXISTING);
                    }
                    // Layouts name views by dotted class names, so those of jetified AARs get the
                    // same renames as the class files.
                    if (jetify && en.startsWith("res/layout")) Files.writeString(to, toAndroidx(Files.readString(to), '.'));
                } else if (en.equals("AndroidManifest.xml")) {
                    String m = new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
                    Matcher mm = Pattern.compile("package=\"([^\"]+)\"").matcher(m);
                    // The first package attribute in the manifest is taken as the library's
                    // package.
                    if (mm.find()) pkg = mm.group(1);
                } else if (en.equals("R.txt")) {
                    // An empty R.txt counts as no resources.
                    hasR = zip.getInputStream(e).readAllBytes().length > 0;
                }
            }
            // A library joins --extra-packages only when it has both a package and a non-empty
            // R.txt.
            if (pkg != null && hasR) packages.add(pkg);
        }
        // Only an AAR that yielded res is sanitized and passed to aapt; dir is never created
        // otherwise.
        if (Files.isDirectory(dir.resolve("res"))) {
            sanitize(dir.resolve("res"));
            resDirs.add(dir.resolve("res"));
        }
        // The index grows for every AAR, with or without res, so folder prefixes follow list
        // order.
        return n + 1;
    }

    static void unzipJar(InputStream in, Path out, boolean jetify) throws IOException {
        try (ZipInputStream z = new ZipInputStream(in)) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                // Since && binds tighter than ||, this skips folders and all META-INF entries
                // except .kotlin_module files, which the Kotlin compiler needs to see a library's
                // top-level declarations.
                if (e.isDirectory() || e.getName().startsWith("META-INF/") && !e.getName().endsWith(".kotlin_module")) continue;
                Path to = out.resolve(e.getName());
                Files.createDirectories(to.getParent());
                // Class files are read whole so they can be rewritten; every other entry is
                // streamed from the current zip entry.
                if (jetify && e.getName().endsWith(".class")) Files.write(to, jetifyClass(z.readAllBytes()));
                else Files.copy(z, to, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** AARs (file names) built on the old support library; this build gives them androidx in its place. */
    static final Set<String> JETIFY = Set.of("album-2.1.3");
    /** Old support name (a class, or a package ending in '/') and its androidx name: those the AARs in JETIFY use. */
    static final Map<String, String> ANDROIDX = new HashMap<>();
    static {
        // Keys ending in '/' rename a whole package and the others a single class. A class key is
        // tried before its package, so CardView, RecyclerView and the layout managers leave
        // v7/widget for their own artifacts, while the rest of that package goes to appcompat.
        String[] m = {
            "android/support/annotation/", "androidx/annotation/",
            "android/arch/lifecycle/", "androidx/lifecycle/",
            "android/support/design/R", "com/google/android/material/R",
            "android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout",
            "android/support/design/widget/BottomSheetDialog", "com/google/android/material/bottomsheet/BottomSheetDialog",
            "android/support/design/widget/Snackbar", "com/google/android/material/snackbar/Snackbar",
            "android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat",
            "android/support/v4/app/Fragment", "androidx/fragment/app/Fragment",
            "android/support/v4/app/FragmentActivity", "androidx/fragment/app/FragmentActivity",
            "android/support/v4/content/", "androidx/core/content/",
            "android/support/v4/graphics/drawable/", "androidx/core/graphics/drawable/",
            "android/support/v4/view/MotionEventCompat", "androidx/core/view/MotionEventCompat",
            "android/support/v4/view/PagerAdapter", "androidx/viewpager/widget/PagerAdapter",
            "android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager",
            "android/support/v7/app/", "androidx/appcompat/app/",
            "android/support/v7/view/", "androidx/appcompat/view/",
            "android/support/v7/widget/", "androidx/appcompat/widget/",
            "android/support/v7/widget/CardView", "androidx/cardview/widget/CardView",
            "android/support/v7/widget/GridLayoutManager", "androidx/recyclerview/widget/GridLayoutManager",
            "android/support/v7/widget/LinearLayoutManager", "androidx/recyclerview/widget/LinearLayoutManager",
            "android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView",
            "android/support/v7/widget/StaggeredGridLayoutManager", "androidx/recyclerview/widget/StaggeredGridLayoutManager",
        };
        // The array holds pairs: the old name, then its new name.
        for (int i = 0; i < m.length; i += 2) ANDROIDX.put(m[i], m[i + 1]);
    }

    /** Renames the old support classes named in a text whose package separator is sep ('/' in class files, '.' in layouts). */
    static String toAndroidx(String text, char sep) {
        // A match ends at any character outside the class, so '$', ';' or '"' end a name. In
        // Landroid/support/v7/widget/RecyclerView$Adapter; the match is
        // android/support/v7/widget/RecyclerView, and $Adapter; stays as it is.
        Matcher m = Pattern.compile(sep == '/' ? "android/(?:support|arch)/[A-Za-z0-9_/]+" : "android\\.(?:support|arch)\\.[A-Za-z0-9_.]+").matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String name = m.group().replace(sep, '/');
            String x = ANDROIDX.get(name);
            // With no exact key, the package part is looked up and the simple name appended, so
            // android/support/v7/widget/Toolbar becomes androidx/appcompat/widget/Toolbar.
            if (x == null && ANDROIDX.containsKey(name.substring(0, name.lastIndexOf('/') + 1))) {
                x = ANDROIDX.get(name.substring(0, name.lastIndexOf('/') + 1)) + name.substring(name.lastIndexOf('/') + 1);
            }
            // An unmapped name stops the build, so every support name a jetified AAR uses needs an
            // entry in ANDROIDX.
            if (x == null) throw new IllegalStateException("no androidx name for " + name);
            m.appendReplacement(sb, Matcher.quoteReplacement(x.replace('/', sep)));
        }
        return m.appendTail(sb).toString();
    }

    /** A class file with the support names in its constant pool's strings (names, descriptors, signatures) renamed. */
    static byte[] jetifyClass(byte[] c) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(c));
        // The spare 512 bytes allow for androidx names longer than the old ones; the stream grows
        // past that if needed.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(c.length + 512);
        DataOutputStream out = new DataOutputStream(bytes);
        // The first eight bytes are the 4-byte magic plus the 2-byte minor and major versions,
        // copied as one long.
        out.writeLong(in.readLong()); // magic and version
        // count is one more than the number of entries, since pool indices start at 1.
        int count = in.readUnsignedShort();
        out.writeShort(count);
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                // Tag 1 is a modified-UTF-8 string, the form readUTF and writeUTF use, so a
                // renamed string gets a fresh length prefix.
                case 1 -> out.writeUTF(toAndroidx(in.readUTF(), '/'));
                // Long and double constants take two pool slots, hence the extra i++.
                case 5, 6 -> { out.write(in.readNBytes(8)); i++; }
                // These are the 4-byte entries: int, float, field, method and interface-method
                // references, name-and-type, and the two dynamic forms.
                case 3, 4, 9, 10, 11, 12, 17, 18 -> out.write(in.readNBytes(4));
                // A method handle is a kind byte followed by a 2-byte index.
                case 15 -> out.write(in.readNBytes(3));
                // The remaining tags (class, string, method type, module and package) each hold
                // one 2-byte index.
                default -> out.write(in.readNBytes(2));
            }
        }
        // Everything after the pool refers to it only by index, and the entry count is unchanged,
        // so it is copied byte for byte.
        out.write(in.readAllBytes());
        return bytes.toByteArray();
    }

    /** The rewrites a library's res needs before Debian's aapt 10 (framework level 29) reads it. */
    static void sanitize(Path res) throws IOException {
        // The attribute names are loaded once and shared by every AAR's sanitize call.
        if (frameworkAttrs == null) frameworkAttrs = loadFrameworkAttrs();
        try (Stream<Path> dirs = Files.list(res)) {
            for (Path d : dirs.collect(Collectors.toList())) {
                // Qualified folders above level 29 are dropped, so values-v31 goes and values-v21
                // stays; the first -vN in the folder name is the one read.
                Matcher v = Pattern.compile("-v(\\d+)").matcher(d.getFileName().toString());
                if (v.find() && Integer.parseInt(v.group(1)) > 29) deleteTree(d);
            }
        }
        Map<String, String> macros = new HashMap<>();
        List<Path> xmls;
        try (Stream<Path> s = Files.walk(res)) {
            xmls = s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        // Macros from every XML file are collected before any file is rewritten, so a reference
        // resolves whatever the file order; the map only covers this library's res. The trailing
        // \s* also removes the whitespace after each definition.
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>\\s*");
        for (Path f : xmls) {
            String t = Files.readString(f);
            Matcher m = macro.matcher(t);
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path f : xmls) {
            String t = Files.readString(f), o = t;
            String dirName = f.getParent().getFileName().toString();
            if (dirName.startsWith("values")) {
                t = macro.matcher(t).replaceAll("");
                // Both the self-closed and the empty paired <id> forms become item elements of
                // type id.
                t = t.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                t = t.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                // A redeclared framework attribute loses its format, whichever way round name and
                // format are written.
                t = t.replaceAll("(<attr name=\"android:[^\"]+\") format=\"[^\"]*\"", "$1")
                        .replaceAll("<attr format=\"[^\"]*\" (name=\"android:[^\"]+\")", "<attr $1");
                // A dimen whose value ends in % becomes an item of type dimen.
                t = t.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>");
                Matcher a = Pattern.compile("<attr name=\"android:([A-Za-z0-9_]+)\"").matcher(t);
                StringBuilder sb = new StringBuilder();
                while (a.find()) {
                    String attr = a.group(1);
                    // Names the framework knows keep android:; the others are renamed android_X
                    // and recorded so main can define them in the compat attrs file.
                    if (frameworkAttrs.contains(attr)) {
                        a.appendReplacement(sb, Matcher.quoteReplacement(a.group()));
                    } else {
                        compatAttrs.add(attr);
                        a.appendReplacement(sb, "<attr name=\"android_" + attr + "\"");
                    }
                }
                a.appendTail(sb);
                t = sb.toString();
            }
            // In layouts, @id/ becomes @+id/, which creates the id when no values file declares
            // it.
            if (dirName.startsWith("layout")) t = t.replace("=\"@id/", "=\"@+id/");
            if (!macros.isEmpty() && t.contains("@macro/")) {
                Matcher mm = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(t);
                StringBuilder sb = new StringBuilder();
                while (mm.find()) {
                    // Unknown macro names are left as they were.
                    String val = macros.getOrDefault(mm.group(1), mm.group());
                    mm.appendReplacement(sb, Matcher.quoteReplacement(val));
                }
                mm.appendTail(sb);
                t = sb.toString();
            }
            // A file is only written back when something changed.
            if (!t.equals(o)) Files.writeString(f, t);
        }
    }

    static Set<String> loadFrameworkAttrs() throws IOException {
        Set<String> out = new HashSet<>();
        try {
            Process p = new ProcessBuilder("aapt", "dump", "resources", "/usr/share/android-framework-res/framework-res.apk")
                    .redirectErrorStream(true).start();
            // The whole output is read before waitFor so the child can't stall on a full pipe;
            // each name after :attr/ in the dump counts as a framework attribute.
            Matcher m = Pattern.compile(":attr/([A-Za-z0-9_]+)").matcher(new String(p.getInputStream().readAllBytes()));
            while (m.find()) out.add(m.group(1));
            p.waitFor();
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        return out;
    }

    static List<String> readList(Path f) throws IOException {
        if (!Files.exists(f)) return List.of();
        String s = Files.readString(f).trim();
        if (s.isEmpty()) return List.of();
        // Entries are split on the platform path separator, so a.aar:b.aar on Unix gives two; a
        // missing or blank file gives none.
        return Arrays.asList(s.split(File.pathSeparator));
    }

    static String treeStamp(String rel) throws IOException {
        Path p = base.resolve(rel);
        if (!Files.exists(p)) return "";
        try (Stream<Path> s = Files.walk(p)) {
            // Paths are sorted so the stamp doesn't depend on walk order; a missing path gives "",
            // and a single file gives just its own entry.
            return s.filter(Files::isRegularFile).sorted().map(f -> {
                try {
                    return f + ":" + Files.size(f) + ":" + Files.getLastModifiedTime(f).toMillis();
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }).collect(Collectors.joining(";"));
        }
    }

    static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                // Files keep their path relative to from, overwriting any file already there.
                Path d = to.resolve(from.relativize(f).toString());
                Files.createDirectories(d.getParent());
                Files.copy(f, d, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order puts every child before its folder, so each folder is empty when it is
            // deleted.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
