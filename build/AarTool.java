/*
 * Runs one pass in a fixed order. For each AAR, in sorted name order, it may first jetify a copy,
 * then unpacks it under workDir/aar/<name> and copies its class files into the main or test
 * output. Unless the AAR is test-only, it also records the manifest package and patches and
 * records the res folder. The @+id names gathered along the way go into one generated values file.
 * A single aapt run then links the app res, every recorded res folder and that file, and a
 * properties file is written pointing the tests at the merged manifest, assets and resource apk.
 * Any failing step throws and stops the build.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Build step: Maven puts no AAR on a class path, so this unpacks each AAR that the build copied,
 * jetifies those built on the old support library, puts each classes.jar's classes in the output
 * folder, and links the app's res/ with every AAR's res/ through Debian's aapt (v1), which writes
 * R.java for the app and every library package and the resource apk that Robolectric reads.
 *
 * Arguments: aarDir workDir classesDir testClassesDir appRes manifest genDir jetifyPrefixes testPrefixes
 */
public class AarTool {
    /**
     * Matches a self-closing <id name="..."/> in a values file; group 1 is the id name, which is
     * rewritten below as an <item type="id"> declaration.
     */
    private static final Pattern ID = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
    /**
     * Matches the whole opening tag of an attr so its format attribute can be dropped when the
     * name is in the android: namespace.
     */
    private static final Pattern ATTR = Pattern.compile("<attr\\b[^>]*>");
    /**
     * Group 1 is the id name after @+id/, for example row_title from @+id/row_title; only letters,
     * digits, underscore and dot are taken.
     */
    private static final Pattern NEW_ID = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");
    private static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");

    public static void main(String[] args) throws Exception {
        Path aarDir = Path.of(args[0]), work = Path.of(args[1]), classes = Path.of(args[2]),
                testClasses = Path.of(args[3]), appRes = Path.of(args[4]), manifest = Path.of(args[5]),
                gen = Path.of(args[6]);
        // Both lists hold prefixes matched against the AAR file name without .aar; an empty
        // argument splits to one empty prefix, which every name starts with.
        List<String> jetify = Arrays.asList(args[7].split(","));
        List<String> testOnly = Arrays.asList(args[8].split(","));

        List<String> packages = new ArrayList<>();
        List<String> resDirs = new ArrayList<>();
        Set<String> ids = new TreeSet<>();
        // listFiles returns null when aarDir is not a readable directory, and the sort then
        // throws.
        File[] aars = aarDir.toFile().listFiles((d, n) -> n.endsWith(".aar"));
        // Sorting fixes the order in which classes overwrite each other, packages are listed and
        // res folders reach aapt, so every run gives the same result.
        Arrays.sort(aars);
        for (File aar : aars) {
            String name = aar.getName().replaceAll("\\.aar$", "");
            File source = aar;
            // A jetified AAR is written to workDir/jetified under the same file name and unpacked
            // from there; the others are unpacked from the original.
            if (jetify.stream().anyMatch(name::startsWith)) {
                source = work.resolve("jetified").resolve(aar.getName()).toFile();
                source.getParentFile().mkdirs();
                Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                        false, false, false, false, false, null)
                        .transform2(Set.of(new FileMapping(aar, source)), true, false);
            }
            Path dir = work.resolve("aar").resolve(name);
            // The whole AAR is unpacked, with no suffix filter, because its manifest and res
            // folder are read from dir below.
            unzip(source, dir, null);
            // Classes of AARs that match a test prefix go only to the test output.
            Path target = testOnly.stream().anyMatch(name::startsWith) ? testClasses : classes;
            if (Files.exists(dir.resolve("classes.jar")))
                unzip(dir.resolve("classes.jar").toFile(), target, ".class");
            Path libs = dir.resolve("libs");
            if (Files.isDirectory(libs))
                for (File jar : libs.toFile().listFiles((d, n) -> n.endsWith(".jar")))
                    unzip(jar, target, ".class");
            // Every AAR, including test-only ones, must carry AndroidManifest.xml at its root, or
            // readString throws.
            Matcher pkg = PACKAGE.matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
            Path res = dir.resolve("res");
            // Test-only AARs contribute classes but no package and no resources to the aapt run.
            if (testOnly.stream().anyMatch(name::startsWith))
                continue;
            // A manifest without a package attribute adds nothing, and a package already seen is
            // not listed twice.
            if (pkg.find() && !packages.contains(pkg.group(1)))
                packages.add(pkg.group(1));
            if (Files.isDirectory(res)) {
                fixResources(res, ids);
                resDirs.add(res.toString());
            }
        }

        // The file sits in workDir/ids/values so that workDir/ids is a res folder that aapt can
        // take with -S.
        Path idRes = work.resolve("ids/values");
        Files.createDirectories(idRes);
        StringBuilder idXml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String id : ids)
            idXml.append("    <item type=\"id\" name=\"").append(id).append("\"/>\n");
        Files.writeString(idRes.resolve("aar_ids.xml"), idXml.append("</resources>\n"));

        Files.createDirectories(gen);
        Path apk = work.resolve("resources.ap_");
        // -m writes each R.java under its package folders in genDir, and --auto-add-overlay lets
        // later -S folders add resources the app res lacks.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", manifest.toString(), "-S", appRes.toString()));
        for (String res : resDirs) {
            cmd.add("-S");
            cmd.add(res);
        }
        // The ids folder goes last; --extra-packages, joined with colons, makes aapt write an
        // R.java for every collected package.
        cmd.addAll(List.of("-S", idRes.getParent().toString(),
                "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-J", gen.toString(), "-F", apk.toString(),
                "--extra-packages", String.join(":", packages)));
        // inheritIO sends aapt's output to this console; a nonzero exit fails the build.
        Process aapt = new ProcessBuilder(cmd).inheritIO().start();
        if (aapt.waitFor() != 0)
            throw new IllegalStateException("aapt failed");

        Path config = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        // Every path is absolute so the tests find it whatever their working directory; the assets
        // folder is taken to sit beside the manifest.
        Files.writeString(config, "android_merged_manifest=" + manifest.toAbsolutePath() + "\n"
                + "android_merged_assets=" + manifest.getParent().resolve("assets").toAbsolutePath() + "\n"
                + "android_resource_apk=" + apk.toAbsolutePath() + "\n"
                + "android_custom_package=br.com.zalnerel.inovafarmaapp\n");
    }

    /** aapt 1 rejects {@code <id name/>}, a format on an android: attr and an @id used before its @+id. */
    private static void fixResources(Path res, Set<String> ids) throws IOException {
        try (Stream<Path> files = Files.walk(res)) {
            for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".xml"))::iterator) {
                String xml = Files.readString(file, StandardCharsets.UTF_8);
                // Folders whose names start with values, including qualified ones such as
                // values-v21, get the rewrites; layout, menu and other folders are only scanned
                // for @+id.
                if (file.getParent().getFileName().toString().startsWith("values")) {
                    // The id rewrite runs first, then each attr tag is checked: <attr
                    // name="android:textSize" format="dimension"/> becomes <attr
                    // name="android:textSize"/>, while other attrs keep their format.
                    // quoteReplacement stops a $ or backslash in the tag from being read as a
                    // group reference.
                    String fixed = ATTR.matcher(ID.matcher(xml).replaceAll("<item type=\"id\" name=\"$1\"/>"))
                            .replaceAll(m -> Matcher.quoteReplacement(m.group().contains("name=\"android:")
                                    ? m.group().replaceAll("\\s+format=\"[^\"]*\"", "") : m.group()));
                    // Only changed files are written back, so untouched ones keep their
                    // timestamps.
                    if (!fixed.equals(xml))
                        Files.writeString(file, fixed, StandardCharsets.UTF_8);
                } else {
                    Matcher m = NEW_ID.matcher(xml);
                    while (m.find())
                        ids.add(m.group(1));
                }
            }
        }
    }

    private static void unzip(File zip, Path into, String suffix) throws IOException {
        try (ZipFile file = new ZipFile(zip)) {
            for (ZipEntry entry : java.util.Collections.list(file.entries())) {
                // A null suffix copies every file entry; directory entries are skipped because
                // folders are created from each file's parent.
                if (entry.isDirectory() || (suffix != null && !entry.getName().endsWith(suffix)))
                    continue;
                // An entry whose normalized path lands outside into, such as ../x, is skipped.
                Path out = into.resolve(entry.getName()).normalize();
                if (!out.startsWith(into))
                    continue;
                Files.createDirectories(out.getParent());
                try (InputStream in = file.getInputStream(entry)) {
                    // REPLACE_EXISTING lets reruns and overlapping entries overwrite earlier
                    // output instead of failing.
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }
}
