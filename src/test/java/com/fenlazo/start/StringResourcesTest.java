/*
 * Gathers every <string> entry from the XML under src/main/res/values by regex, grouped by name,
 * and checks it against uses found by regex in the layouts and in the generated sources under
 * target/build-src/java. placeholders() counts the placeholders a text needs, and arguments()
 * scans the source text to count what a call supplies. A use is reported when the string's first
 * text needs more placeholders than the call gives. Offenders go into sorted sets and are asserted
 * against "", so one failure message lists them all.
 */
package com.fenlazo.start;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Test;

/**
 * The strings written for the build (src/main/res/values) against their uses in the built code and the layouts: a
 * name has one text, a string shown as it is (a layout's text, a title, message or button given its id) has no
 * placeholder, and a string formatted with arguments has no more placeholders than it is given.
 */
public class StringResourcesTest {
    /**
     * Group 1 is the name and group 2 the raw text, matched lazily across lines; other attributes
     * after the name are allowed.
     */
    private static final Pattern STRING = Pattern.compile("<string name=\"(\\w+)\"[^>]*>(.*?)</string>", Pattern.DOTALL);
    /**
     * Matches an optional explicit index ("1$"), flags, width, precision and a conversion letter:
     * "%1$s of %2$d" has indices 1 and 2, while "%s %s" has two plain placeholders.
     */
    private static final Pattern PLACEHOLDER = Pattern.compile("%(?:(\\d+)\\$)?[-#+ 0,(]*\\d*(?:\\.\\d+)?[a-zA-Z]");
    /**
     * Group 1 is the id and group 2 is ")" or ",", which tells whether arguments follow the id.
     */
    private static final Pattern SHOWN = Pattern.compile("\\b(?:setText|setTitle|setMessage|setHint|set(?:Positive|Negative|Neutral)Button"
            + "|positiveButton|titleRes|button|setOkText)\\(\\s*(?:[\\w.]+\\.)?R\\.string\\.(\\w+)\\s*(\\)|,)");
    /**
     * Requires a comma after the id, so a getString with only the id never matches here.
     */
    private static final Pattern FORMATTED = Pattern.compile("\\b(?:getString|formatString|getFormattedString)\\(\\s*(?:[\\w.]+\\.)?R\\.string\\.(\\w+)\\s*,");

    /**
     * A name defined in several files collects all its texts, in walk order.
     */
    private static Map<String, List<String>> texts() throws IOException {
        Map<String, List<String>> texts = new HashMap<>();
        for (Path file : files("src/main/res/values", ".xml")) {
            Matcher m = STRING.matcher(Files.readString(file));
            while (m.find()) texts.computeIfAbsent(m.group(1), k -> new ArrayList<>()).add(m.group(2));
        }
        return texts;
    }

    private static List<Path> files(String dir, String suffix) throws IOException {
        // Walks recursively; the try closes the stream, and the directory must exist or the walk
        // throws.
        try (Stream<Path> all = Files.walk(Paths.get(dir))) {
            return all.filter(p -> p.toString().endsWith(suffix)).collect(Collectors.toList());
        }
    }

    private static int placeholders(String text) {
        // Escaped percents are removed first: "100%% of %d" becomes "100 of %d", which counts 1.
        Matcher m = PLACEHOLDER.matcher(text.replace("%%", ""));
        int indexed = 0, plain = 0;
        while (m.find()) {
            if (m.group(1) != null) indexed = Math.max(indexed, Integer.parseInt(m.group(1)));
            else plain++;
        }
        // Both styles together: "%2$s %s" has highest index 2 and one plain placeholder, so it
        // counts 2.
        return Math.max(indexed, plain);
    }

    /** The arguments after the id of the call whose first argument ends at {@code from} (a comma). */
    private static int arguments(String code, int from) {
        // Counting starts at 1 for the argument after the comma. Brackets nest, a closing bracket
        // at depth 0 ends the call, a comma at depth 0 adds one, and string literals are skipped
        // with their escapes. For example, ", a, f(b, c))" counts 2.
        int depth = 0, count = 1;
        for (int i = from + 1; i < code.length(); i++) {
            char c = code.charAt(i);
            if (c == '(' || c == '{' || c == '[') depth++;
            else if (c == ')' || c == '}' || c == ']') {
                if (depth-- == 0) break;
            } else if (c == ',' && depth == 0) count++;
            else if (c == '"') while (code.charAt(++i) != '"') if (code.charAt(i) == '\\') i++;
        }
        String rest = code.substring(from + 1).trim();
        // A single empty array argument supplies nothing.
        if (count == 1 && rest.startsWith("new Object[0]")) return 0;
        // A single array literal is counted by its elements, rescanning from its brace: "{a, b}"
        // counts 2.
        if (count == 1 && rest.startsWith("new Object[]")) return arguments(code, code.indexOf('{', from));
        // A spread argument has an unknown size, so it counts as unlimited and the use is never
        // reported.
        return rest.startsWith("*") ? Integer.MAX_VALUE : count;
    }

    @Test
    public void aNameHasOneText() throws Exception {
        TreeSet<String> twice = new TreeSet<>();
        texts().forEach((name, all) -> {
            // The same text repeated under one name is allowed; only different texts are reported.
            if (all.stream().distinct().count() > 1) twice.add(name + " " + all);
        });
        assertEquals("", String.join("\n", twice));
    }

    @Test
    public void aStringHasThePlaceholdersItsUsesFill() throws Exception {
        Map<String, List<String>> texts = texts();
        TreeSet<String> wrong = new TreeSet<>();
        for (Path layout : files("src/main/res/layout", ".xml")) {
            // the invited screen's help steps are templates that their section fills (OnboardingPairInvitedHelpSectionView)
            String views = Files.readString(layout).replaceAll("(?s)<([\\w.]+HelpSectionView)\\b.*?</\\1>", "");
            Matcher m = Pattern.compile("@string/(\\w+)").matcher(views);
            while (m.find()) {
                // Layouts show text as it is, so any placeholder in the first text of a referenced
                // string is reported.
                if (texts.containsKey(m.group(1)) && placeholders(texts.get(m.group(1)).get(0)) > 0) wrong.add(layout.getFileName() + ": " + m.group(1));
            }
        }
        // The generated sources, both Java and Kotlin, are scanned as plain text.
        List<Path> code = new ArrayList<>(files("target/build-src/java", ".java"));
        code.addAll(files("target/build-src/java", ".kt"));
        for (Path file : code) {
            String source = Files.readString(file);
            Matcher shown = SHOWN.matcher(source);
            while (shown.find()) {
                String name = shown.group(1);
                // the legacy dialogs' setMessage(id, args...) formats the message with its arguments
                int given = shown.group(2).equals(",") && shown.group(0).startsWith("setMessage") ? arguments(source, shown.end() - 1) : 0;
                if (texts.containsKey(name) && placeholders(texts.get(name).get(0)) > given) wrong.add(file.getFileName() + ": " + name + " given " + given);
            }
            Matcher formatted = FORMATTED.matcher(source);
            while (formatted.find()) {
                String name = formatted.group(1);
                int given = arguments(source, formatted.end() - 1);
                if (texts.containsKey(name) && placeholders(texts.get(name).get(0)) > given) wrong.add(file.getFileName() + ": " + name + " given " + given);
            }
        }
        // Sorted, so the failure message lists every offender in a stable order.
        assertEquals("", String.join("\n", wrong));
    }
}
