// Build helper, run by pom.xml in generate-sources as a JDK single-file program, with Jetifier on its class path:
//   java -cp 'target/jetifier/*' tools/PrepareAars.java target/aars-main.txt target/aars-test.txt
// The two files list the AARs Maven resolved (app, then test), in Maven's order. For each AAR it
// - runs Jetifier first when its classes still use the old support library (android/support/...),
// - unpacks it to target/aar/NN-name/, its classes.jar and libs/*.jar into target/classes (test AARs: target/test-classes),
// - rewrites <id name="x"/> in its values to <item type="id" name="x"/> (aapt v1 knows only the latter);
// then runs aapt once: the app's res first, then every library's res (first -S wins), writing the app's R and
// target/resources.ap_, adds an R for every library whose classes use their own R (target/generated-sources/r, see
// libraryRs), and writes Robolectric's com/android/tools/test_config.properties.
// Work already done for the same AARs (and this file) or for unchanged res is skipped.
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Keeps no state in memory between runs: whatever one run leaves in target/aar (stamp, libs.txt,
 * the NN-name folders, jetified copies) decides what the next run may skip, so deleting target/aar
 * forces a full redo.
 */
public class PrepareAars {
    /**
     * TARGET and AARS are absolute, so the res paths written to libs.txt and the apk path in
     * test_config.properties stay valid whatever directory later reads them.
     */
    static final Path TARGET = Path.of("target").toAbsolutePath(), AARS = TARGET.resolve("aar");
    static final Path MANIFEST = Path.of("src/main/AndroidManifest.xml").toAbsolutePath(), RES = Path.of("src/main/res");
    /**
     * Passed to aapt as -I, so the app's and libraries' res can refer to framework resources.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        // args[0] lists the app AARs and args[1] the test AARs; both are required, or indexing
        // args throws.
        List<Path> main = list(args[0]), test = list(args[1]);
        // The lists print as their toString, for example "[/m2/a.aar, /m2/b.aar]", so any change
        // of AARs, of their order or of this source file's bytes gives a different stamp.
        String stamp = main + "\n" + test + "\n" + Arrays.hashCode(Files.readAllBytes(Path.of("tools/PrepareAars.java")));
        Path stampFile = AARS.resolve("stamp"), libsFile = AARS.resolve("libs.txt");
        // libs.txt is written before the stamp, so a run cut off in between leaves no matching
        // stamp and the next run unpacks again.
        boolean unpacked = Files.exists(stampFile) && Files.readString(stampFile).equals(stamp)
                && Files.exists(libsFile);
        if (!unpacked) {
            long t = System.currentTimeMillis();
            deleteTree(AARS);
            Files.createDirectories(AARS);
            List<String> libs = new ArrayList<>();
            // Only the app AARs go through Jetifier; test AARs are unpacked as they are. The
            // returned list keeps the input order, so the NN indices stay the same either way.
            main = jetify(main);
            for (int i = 0; i < main.size(); i++) libs.add(unpack(main.get(i), i, TARGET.resolve("classes")));
            // Test indices continue after the app ones so folder names cannot collide: with 3 app
            // AARs the first test AAR goes to aar/03-name.
            for (int i = 0; i < test.size(); i++) unpack(test.get(i), main.size() + i, TARGET.resolve("test-classes"));
            // libs.txt holds app AARs only, so aapt never sees the res of test AARs.
            Files.write(libsFile, libs);
            Files.writeString(stampFile, stamp);
            System.out.printf("PrepareAars: %d app AARs, %d test AARs unpacked in %d ms%n", main.size(), test.size(),
                    System.currentTimeMillis() - t);
        }
        Path apk = TARGET.resolve("resources.ap_");
        // aapt runs again when unpacking just happened, the apk is missing, or any file or folder
        // under src/main/res or the manifest is at least as new as the apk; ">=" counts equal
        // timestamps as a change.
        if (!unpacked || !Files.exists(apk) || newest(RES, MANIFEST) >= Files.getLastModifiedTime(apk).toMillis())
            aapt(Files.readAllLines(libsFile), apk);
        Path cfg = TARGET.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        // Rewritten on every run, with absolute paths, because both apk and MANIFEST are absolute.
        Files.writeString(cfg, "android_resource_apk=" + apk + "\nandroid_merged_manifest=" + MANIFEST
                + "\nandroid_custom_package=com.brirezo.hcbapplication\n");
    }

    /**
     * The file holds one line of paths joined by the platform path separator (":" on Unix); trim
     * drops the trailing newline, and an empty file gives an empty, mutable list.
     */
    static List<Path> list(String file) throws IOException {
        String s = Files.readString(Path.of(file)).trim();
        if (s.isEmpty()) return new ArrayList<>();
        return Arrays.stream(s.split(File.pathSeparator)).map(Path::of).collect(Collectors.toList());
    }

    /** Runs Jetifier on the AARs whose classes use android/support; returns the list with their jetified copies. */
    @SuppressWarnings("deprecation")
    static List<Path> jetify(List<Path> aars) throws IOException {
        Set<FileMapping> todo = new LinkedHashSet<>();
        List<Path> out = new ArrayList<>();
        for (Path aar : aars) {
            boolean old = false;
            try (ZipFile z = new ZipFile(aar.toFile())) {
                ZipEntry e = z.getEntry("classes.jar");
                // androidx itself keeps a few android.support names (AIDL interfaces) on purpose
                if (aar.toString().contains(File.separator + "androidx" + File.separator)) e = null;
                // Class files keep referenced class names as UTF-8 strings in their constant pool,
                // so a raw byte search for "android/support/" finds any class that names the old
                // library.
                if (e != null) old = jarContains(z.getInputStream(e), "android/support/".getBytes(StandardCharsets.UTF_8));
            }
            // Each jetified copy keeps its file name under aar/jetified, which deleteTree(AARS) in
            // main also clears.
            Path to = old ? AARS.resolve("jetified").resolve(aar.getFileName()) : aar;
            if (old) todo.add(new FileMapping(aar.toFile(), to.toFile()));
            out.add(to);
        }
        if (!todo.isEmpty()) {
            long t = System.currentTimeMillis();
            Files.createDirectories(AARS.resolve("jetified"));
            // All old AARs go to Jetifier in one transform call instead of one call each.
            Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false,
                    false, null).transform2(todo, true, false);
            System.out.printf("PrepareAars: jetified %d AARs in %d ms%n", todo.size(), System.currentTimeMillis() - t);
        }
        return out;
    }

    /** Unpacks one AAR; returns "resDir package usesR" for the aapt run. */
    static String unpack(Path aar, int index, Path classes) throws IOException {
        // Example: index 4 and "appcompat-1.0.0.aar" give aar/04-appcompat-1.0.0.
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = AARS.resolve(String.format("%02d-%s", index, name));
        boolean usesR = false;
        String pkg = "";
        try (ZipFile z = new ZipFile(aar.toFile())) {
            ZipEntry m = z.getEntry("AndroidManifest.xml");
            if (m != null) {
                // The package comes from a regex over the manifest text; without a manifest or a
                // match pkg stays empty.
                Matcher pm = Pattern.compile("package=\"([^\"]+)\"")
                        .matcher(new String(z.getInputStream(m).readAllBytes(), StandardCharsets.UTF_8));
                if (pm.find()) pkg = pm.group(1);
            }
            // For package com.example.lib this is "com/example/lib/R$", the start of the internal
            // names of its nested R classes such as com/example/lib/R$id.
            byte[] rRef = (pkg.replace('.', '/') + "/R$").getBytes(StandardCharsets.UTF_8);
            for (ZipEntry e : Collections.list(z.entries())) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                // && binds tighter than ||, so this means classes.jar, or a .jar under libs/. All
                // of them unpack into the same classes folder, where a later entry with the same
                // name overwrites an earlier one.
                if (n.equals("classes.jar") || n.startsWith("libs/") && n.endsWith(".jar")) {
                    // |= keeps the flag set once any jar of this AAR refers to its R.
                    usesR |= unjar(z.getInputStream(e), classes, rRef);
                } else if (n.startsWith("res/")) {
                    byte[] b = z.getInputStream(e).readAllBytes();
                    // Only res/values*.xml files that contain "<id " are rewritten, and then in
                    // full: every "<id " and "</id>" in the text is replaced.
                    if (n.startsWith("res/values") && n.endsWith(".xml") && contains(b, "<id ")) {
                        b = new String(b, StandardCharsets.UTF_8).replaceAll("<id ", "<item type=\"id\" ")
                                .replace("</id>", "</item>").getBytes(StandardCharsets.UTF_8);
                    }
                    // Only jars and res/ entries are written out; all other entries of the AAR are
                    // skipped.
                    Path f = dir.resolve(n);
                    Files.createDirectories(f.getParent());
                    Files.write(f, b);
                }
            }
        }
        // Example line: "/abs/target/aar/04-lib/res com.example.lib true"; aapt splits it on
        // spaces, and the res folder may not exist if the AAR had no res.
        return dir.resolve("res") + " " + pkg + " " + usesR;
    }

    /** Extracts a jar into dir; tells whether any class refers to the given bytes (the library's R). */
    static boolean unjar(InputStream in, Path dir, byte[] rRef) throws IOException {
        boolean found = false;
        // zin is left unclosed; its source is an entry stream of the ZipFile, which the caller's
        // try closes.
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String n = e.getName();
            // Jar manifests are skipped, so none of them is written into the classes folder.
            if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF")) continue;
            byte[] b = zin.readAllBytes();
            // Once found is set the search is skipped, but every entry is still extracted.
            if (!found && n.endsWith(".class") && indexOf(b, rRef) >= 0) found = true;
            Path f = dir.resolve(n);
            Files.createDirectories(f.getParent());
            Files.write(f, b);
        }
        return found;
    }

    static void aapt(List<String> libs, Path apk) throws Exception {
        long t = System.currentTimeMillis();
        // aapt writes into r-new and sync then moves the result to generated-sources/r, so R files
        // whose content did not change keep their timestamps.
        Path fresh = TARGET.resolve("r-new"), gen = TARGET.resolve("generated-sources/r");
        deleteTree(fresh);
        Files.createDirectories(fresh);
        // -f overwrites the apk, -m puts R.java under package folders in -J, and
        // --auto-add-overlay lets a later -S add resources the earlier ones lack.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", MANIFEST.toString(), "-I", FRAMEWORK, "-J", fresh.toString(), "-F", apk.toString()));
        // The app's res goes before every library's.
        if (Files.isDirectory(RES)) cmd.addAll(List.of("-S", RES.toString()));
        List<String> extra = new ArrayList<>();
        for (String l : libs) {
            String[] p = l.split(" ");
            if (Files.isDirectory(Path.of(p[0]))) cmd.addAll(List.of("-S", p[0]));
            // com.umeng.message.push ships its own R in src/main/java: never generate one for it
            if (p[2].equals("true") && !extra.contains(p[1]) && !p[1].equals("com.umeng.message.push")) extra.add(p[1]);
        }
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // On failure the thrown message holds the whole command; generated-sources/r is left as it
        // was.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed: " + String.join(" ", cmd));
        // This must run before sync, since it edits the app's R.java inside r-new.
        libraryRs(fresh, extra);
        sync(fresh, gen);
        System.out.printf("PrepareAars: aapt (R for the app and %d libraries) in %d ms%n", extra.size(),
                System.currentTimeMillis() - t);
    }

    /**
     * The R of each library package (what aapt's --extra-packages would write: full copies of the app's R, 1.4 MB of
     * source each) as tiny classes whose nested classes extend the app's: library bytecode reads R$id.x etc. with
     * getstatic, which the JVM resolves in the superclass. For that the app R's nested classes lose their "final";
     * their fields stay final constants (switch/case on R.id.x still compiles).
     */
    static void libraryRs(Path gen, List<String> packages) throws IOException {
        // Has to match android_custom_package written in main.
        String app = "com.brirezo.hcbapplication";
        Path appR = gen.resolve(app.replace('.', '/')).resolve("R.java");
        String r = Files.readString(appR);
        List<String> kinds = new ArrayList<>();
        // Collects the nested class names (for example attr, id, string) in order; this relies on
        // aapt writing exactly "public static final class x {".
        Matcher m = Pattern.compile("public static final class (\\w+) \\{").matcher(r);
        while (m.find()) kinds.add(m.group(1));
        // Every nested class of the app's R loses final here, because the library R classes below
        // extend them.
        Files.writeString(appR, r.replace("public static final class ", "public static class "));
        for (String pkg : packages) {
            // For com.example.lib and kinds id, string this writes "package com.example.lib;
            // public final class R { public static final class id extends
            // com.brirezo.hcbapplication.R.id {} ... }".
            StringBuilder b = new StringBuilder("/* R of library " + pkg + ": the app's R values (tools/PrepareAars.java) */\n")
                    .append("package ").append(pkg).append(";\n\npublic final class R {\n");
            for (String k : kinds)
                b.append("    public static final class ").append(k).append(" extends ").append(app).append(".R.")
                        .append(k).append(" {\n    }\n");
            Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(f.getParent());
            Files.writeString(f, b.append("}\n"));
        }
    }

    /** Copies the new R sources over the old ones, leaving unchanged files untouched (javac then has less to redo). */
    static void sync(Path from, Path to) throws IOException {
        // keep collects every destination written or left alone in this run; the second walk
        // deletes all other files under to, such as the R of a library no longer listed.
        Set<Path> keep = new HashSet<>();
        try (Stream<Path> s = Files.walk(from)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path dest = to.resolve(from.relativize(f).toString());
                keep.add(dest);
                // Files.mismatch gives -1 when both files have the same bytes, so such files are
                // neither copied nor touched.
                if (Files.exists(dest) && Files.mismatch(f, dest) == -1) continue;
                Files.createDirectories(dest.getParent());
                Files.copy(f, dest, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        if (Files.exists(to)) try (Stream<Path> s = Files.walk(to)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList()))
                if (!keep.contains(f)) Files.delete(f);
        }
        // Clears r-new once its content is synced.
        deleteTree(from);
    }

    /**
     * Takes the largest modification time of every file and folder under the roots, the roots
     * included; missing roots are skipped and nothing found gives 0. Folder times change when
     * files are added or removed, so deletions count too.
     */
    static long newest(Path... roots) throws IOException {
        long max = 0;
        for (Path r : roots) {
            if (!Files.exists(r)) continue;
            try (Stream<Path> s = Files.walk(r)) {
                for (Path f : s.collect(Collectors.toList())) max = Math.max(max, Files.getLastModifiedTime(f).toMillis());
            }
        }
        return max;
    }

    /**
     * Reads entries in order and returns at the first .class whose bytes contain s.
     */
    static boolean jarContains(InputStream in, byte[] s) throws IOException {
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; )
            if (e.getName().endsWith(".class") && indexOf(zin.readAllBytes(), s) >= 0) return true;
        return false;
    }

    static boolean contains(byte[] b, String s) {
        return indexOf(b, s.getBytes(StandardCharsets.UTF_8)) >= 0;
    }

    /**
     * Plain search comparing s at each start position; returns the first match, for example "xR$y"
     * and "R$" give 1, and -1 when b is shorter than s.
     */
    static int indexOf(byte[] b, byte[] s) {
        outer:
        for (int i = 0; i <= b.length - s.length; i++) {
            for (int j = 0; j < s.length; j++) if (b[i + j] != s[j]) continue outer;
            return i;
        }
        return -1;
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order puts every child before its parent folder, so each folder is already
            // empty when it is deleted.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
