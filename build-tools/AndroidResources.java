/*
 * Runs in strict order: explode the AARs, rewrite library res, run aapt once, turn its R.txt into
 * R sources, compile them, and write the Robolectric config. Each step reads files the step before
 * wrote under target, so aapt must finish before the R classes are written. Only main reads the
 * static base and target paths. The helpers do plain file work: zip extraction, deleting a tree,
 * reading path lists, and regex rewrites of XML text.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * The Android part of the Maven build, run with the JDK's single-file launcher at generate-sources:
 * unpacks the classes of every AAR dependency into target/classes (test-only AARs into
 * target/test-classes), packages the app's and the libraries' resources with one Debian aapt
 * call, writes the R classes and Robolectric's test_config.properties.
 *
 * Arguments: basedir, build dir, aapt, framework-res.apk, extra R packages (':'-separated).
 */
public class AndroidResources {
    /**
     * Set once, as absolute paths, at the start of main and read only there.
     */
    static Path base, target;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = Paths.get(args[1]).toAbsolutePath();
        String aapt = args[2], framework = args[3];
        // Extra R packages may be separated by ':' or ','; a missing fifth argument gives an empty
        // list.
        List<String> extraPackages = args.length > 4 ? Arrays.asList(args[4].split("[:,]")) : List.of();

        List<Path> mainAars = readList(target.resolve("aars-main.txt"));
        // Copied because readList may return an immutable List.of(). Removing the main AARs means
        // an AAR on both lists is unpacked only once, into the main classes.
        List<Path> testAars = new ArrayList<>(readList(target.resolve("aars-test.txt")));
        testAars.removeAll(mainAars);

        Path aarDir = target.resolve("aar");
        // Clears earlier exploded AARs so a dropped dependency leaves no stale res dir for aapt.
        deleteTree(aarDir);
        Path classes = target.resolve("classes"), testClasses = target.resolve("test-classes");
        Files.createDirectories(classes);
        Files.createDirectories(testClasses);

        List<Path> resDirs = new ArrayList<>();
        Map<String, Path> libraryRTxt = new LinkedHashMap<>();
        int n = 0;
        for (Path aar : mainAars) {
            // The running counter keeps directories unique when two AARs share a file name; the
            // third AAR, foo-1.0.aar, becomes "03-foo-1.0". The count continues through the test
            // AARs.
            Path dir = aarDir.resolve(String.format("%02d-%s", ++n, aar.getFileName().toString().replaceAll("\\.aar$", "")));
            unzip(aar, dir);
            copyJars(dir, classes);
            Path res = dir.resolve("res");
            // A res folder with no regular file anywhere below it is not handed to aapt.
            if (Files.isDirectory(res) && hasFiles(res)) {
                fixLibraryRes(res, dir.getFileName().toString());
                resDirs.add(res);
            }
            String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
            // If two AARs declare the same package, the first one's R.txt is kept. An AAR without
            // a manifest package or an R.txt gets no R class of its own.
            if (pkg != null && Files.exists(dir.resolve("R.txt"))) libraryRTxt.putIfAbsent(pkg, dir.resolve("R.txt"));
        }
        // Test-only AARs add classes only: no resources and no R classes.
        for (Path aar : testAars) {
            Path dir = aarDir.resolve(String.format("%02d-%s", ++n, aar.getFileName().toString().replaceAll("\\.aar$", "")));
            unzip(aar, dir);
            copyJars(dir, testClasses);
        }
        log("exploded " + mainAars.size() + " main AARs (" + resDirs.size() + " with res) and " + testAars.size() + " test-only AARs");

        Path out = target.resolve("android");
        Files.createDirectories(out);
        // The app's res is added before the libraries' dirs because aapt gives the first -S match
        // precedence, so app resources override library ones of the same name.
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", framework));
        Path appRes = base.resolve("src/main/res");
        if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
        Path appAssets = base.resolve("src/main/assets");
        if (Files.isDirectory(appAssets)) { cmd.add("-A"); cmd.add(appAssets.toString()); }
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        Path aaptJava = out.resolve("aapt-java");
        Files.createDirectories(aaptJava);
        // aapt writes R.txt into out, where it is read below, and writes the packaged resources to
        // resources.ap_, which the test config points at.
        cmd.addAll(List.of("-J", aaptJava.toString(), "--output-text-symbols", out.toString(),
                "-F", out.resolve("resources.ap_").toString()));
        long t0 = System.currentTimeMillis();
        // stderr is merged into stdout, and all of it is read before waitFor, so aapt cannot stall
        // on a full pipe. The output is printed only on failure.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String aaptOut = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        if (rc != 0) {
            System.err.println(aaptOut);
            throw new IllegalStateException("aapt failed with exit code " + rc);
        }
        log("aapt package: " + (resDirs.size() + 1) + " res dirs -> " + out.resolve("resources.ap_") + " (" + (System.currentTimeMillis() - t0) + " ms)");

        // R classes
        List<String[]> symbols = new ArrayList<>();
        // Keyed by "type name". The R.txt line "int string app_name 0x7f0b0001" gives f = {int,
        // string, app_name, 0x7f0b0001} and the entry "string app_name" → "0x7f0b0001". The split
        // limit of 4 keeps an int[] value such as "{ 0x1, 0x2 }" whole.
        Map<String, String> values = new HashMap<>();
        for (String line : Files.readAllLines(out.resolve("R.txt"))) {
            String[] f = line.split(" ", 4);
            // Blank or short lines are skipped.
            if (f.length < 4) continue;
            symbols.add(f);
            values.put(f[1] + " " + f[2], f[3]);
        }
        Path rOut = target.resolve("generated-sources/android-r");
        // Removes old R sources so a package that is gone leaves no R.java.
        deleteTree(rOut);
        String appPkg = manifestPackage(base.resolve("src/main/AndroidManifest.xml"));
        // The app package and each extra package get every merged symbol as final fields. Blank
        // extra entries and one equal to the app package are skipped.
        writeR(rOut, appPkg, symbols, true);
        for (String pkg : extraPackages) if (!pkg.isBlank() && !pkg.equals(appPkg)) writeR(rOut, pkg.trim(), symbols, true);
        int missing = 0;
        // Each library's R lists only the symbols in its own R.txt, but with the ids aapt assigned
        // in the merged table. Its fields are non-final, so they are not compile-time constants.
        for (Map.Entry<String, Path> e : libraryRTxt.entrySet()) {
            // Packages already written with the full table are not overwritten.
            if (e.getKey().equals(appPkg) || extraPackages.contains(e.getKey())) continue;
            List<String[]> lib = new ArrayList<>();
            for (String line : Files.readAllLines(e.getValue())) {
                String[] f = line.split(" ", 4);
                if (f.length < 4) continue;
                String v = values.get(f[1] + " " + f[2]);
                // A library symbol with no merged resource becomes 0, or "{ }" for an int[]
                // styleable, and counts as missing.
                if (v == null) { missing++; v = f[0].equals("int[]") ? "{ }" : "0"; }
                lib.add(new String[] {f[0], f[1], f[2], v});
            }
            writeR(rOut, e.getKey(), lib, false);
        }
        log("R.java: " + (libraryRTxt.size() + 1 + extraPackages.size()) + " packages (" + missing + " library symbols had no resource and got a placeholder)");
        compileR(rOut, classes);

        // Robolectric reads com/android/tools/test_config.properties from the test classpath. The
        // keys give it the manifest, the aapt output and the app package.
        Path cfg = target.resolve("generated-test-resources/android/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + out.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + appPkg + "\n");
        log("wrote " + cfg);
    }

    /**
     * Groups symbols by resource type into nested classes sorted by type name, keeping input order
     * within a type. {int, string, app_name, 0x7f0b0001} becomes "public static final int app_name
     * = 0x7f0b0001;" inside class string.
     */
    static void writeR(Path rOut, String pkg, List<String[]> symbols, boolean isFinal) throws IOException {
        Map<String, List<String[]>> byType = new TreeMap<>();
        for (String[] s : symbols) byType.computeIfAbsent(s[1], k -> new ArrayList<>()).add(s);
        StringBuilder sb = new StringBuilder("package ").append(pkg).append(";\n\npublic final class R {\n");
        String mod = isFinal ? "public static final " : "public static ";
        for (Map.Entry<String, List<String[]>> e : byType.entrySet()) {
            sb.append("  public static final class ").append(e.getKey()).append(" {\n");
            for (String[] s : e.getValue()) {
                sb.append("    ").append(mod).append(s[0]).append(' ').append(s[2]).append(" = ").append(s[3]).append(";\n");
            }
            sb.append("  }\n");
        }
        sb.append("}\n");
        // com.example.lib becomes rOut/com/example/lib/R.java. A later call for the same package
        // overwrites it.
        Path f = rOut.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, sb);
    }

    /** Compiles the R sources straight into target/classes, so that the compilers' source filters never touch them. */
    static void compileR(Path rOut, Path classes) throws IOException {
        List<String> files;
        // Takes every .java file under rOut, including nested package directories.
        try (Stream<Path> s = Files.walk(rOut)) { files = s.filter(f -> f.toString().endsWith(".java")).map(Path::toString).collect(Collectors.toList()); }
        List<String> args = new ArrayList<>(List.of("-d", classes.toString(), "-nowarn", "-encoding", "UTF-8", "--release", "17"));
        args.addAll(files);
        // Null streams send javac's messages to the standard streams; a non-zero result means the
        // compile failed.
        int rc = javax.tools.ToolProvider.getSystemJavaCompiler().run(null, null, null, args.toArray(new String[0]));
        if (rc != 0) throw new IllegalStateException("javac failed on the R classes");
        log("compiled " + files.size() + " R classes into " + classes);
    }

    /** The three rewrites that make AAPT2-era library resources acceptable to aapt v1, keeping their meaning. */
    static void fixLibraryRes(Path res, String name) throws IOException {
        int[] counts = new int[3];
        // Matches an <attr> named android:… that has a format before or after the name, and keeps
        // only the name: <attr name="android:textColor" format="color" becomes <attr
        // name="android:textColor".
        Pattern attrFormat = Pattern.compile("<attr\\s+(?:format=\"[^\"]*\"\\s+)?(name=\"android:[^\"]+\")(?:\\s+format=\"[^\"]*\")?");
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(x -> x.toString().endsWith(".xml")).collect(Collectors.toList())) {
                // ISO-8859-1 maps each byte to one char and back, so UTF-8 text passes through the
                // rewrite byte for byte.
                String text = Files.readString(f, StandardCharsets.ISO_8859_1), orig = text;
                // Only files in values folders (values, values-v21 and so on) get the first two
                // rewrites; files in other folders get the @id rewrite.
                if (f.getParent().getFileName().toString().startsWith("values")) {
                    // <id name="foo"/> becomes <item type="id" name="foo"/>.
                    String idsAsItems = text.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                    if (!idsAsItems.equals(text)) { counts[0]++; text = idsAsItems; }
                    String attrsWithoutFormat = attrFormat.matcher(text).replaceAll("<attr $1");
                    if (!attrsWithoutFormat.equals(text)) { counts[1]++; text = attrsWithoutFormat; }
                } else if (text.contains("=\"@id/")) {
                    counts[2]++;
                    text = text.replace("=\"@id/", "=\"@+id/");
                }
                // Only changed files are written back.
                if (!text.equals(orig)) Files.writeString(f, text, StandardCharsets.ISO_8859_1);
            }
        }
        if (counts[0] + counts[1] + counts[2] > 0)
            log("  aapt v1 fix: " + name + ": <id> x" + counts[0] + ", android: attr format x" + counts[1] + ", @id/ x" + counts[2]);
    }

    /**
     * Regex search, not XML parsing: returns the first package="…" value in the file, or null when
     * the file is missing or has no match.
     */
    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    static void copyJars(Path dir, Path dest) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        Path libs = dir.resolve("libs");
        if (Files.isDirectory(libs)) try (Stream<Path> s = Files.list(libs)) { s.filter(x -> x.toString().endsWith(".jar")).forEach(jars::add); }
        for (Path jar : jars) {
            try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
                for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                    // Because && binds tighter than ||, directories are skipped, and so is
                    // META-INF, except META-INF/services, which keeps ServiceLoader registrations.
                    if (e.isDirectory() || e.getName().startsWith("META-INF/") && !e.getName().startsWith("META-INF/services/")) continue;
                    Path f = dest.resolve(e.getName()).normalize();
                    // An entry whose normalized path falls outside dest is skipped.
                    if (!f.startsWith(dest)) continue;
                    Files.createDirectories(f.getParent());
                    Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static void unzip(Path zip, Path dir) throws IOException {
        Files.createDirectories(dir);
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path f = dir.resolve(e.getName()).normalize();
                // Same rule as in copyJars: entries that resolve outside dir are skipped.
                // Directory entries are created even when empty.
                if (!f.startsWith(dir)) continue;
                if (e.isDirectory()) { Files.createDirectories(f); continue; }
                Files.createDirectories(f.getParent());
                Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static boolean hasFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
    }

    /**
     * The file holds paths joined by the platform path separator. A missing or blank file gives an
     * empty list.
     */
    static List<Path> readList(Path f) throws IOException {
        if (!Files.exists(f)) return List.of();
        String s = Files.readString(f).trim();
        if (s.isEmpty()) return List.of();
        return Arrays.stream(s.split(File.pathSeparator)).map(Paths::get).collect(Collectors.toList());
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // In reverse path order, descendants sort before their parent, so each directory is
            // already empty when it is deleted.
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }

    static void log(String s) { System.out.println("[android-res] " + s); }
}
