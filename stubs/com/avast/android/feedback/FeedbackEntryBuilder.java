// Stand-in for the Avast feedback library (not served by any registry): collects a feedback entry's
// message, e-mail, product, app and custom fields.
package com.avast.android.feedback;

import java.util.LinkedHashMap;
import java.util.Map;

public class FeedbackEntryBuilder {
    private final Map<String, String> fields = new LinkedHashMap<>();

    public FeedbackEntryBuilder(String message, String email, String productCode, String appName, String versionName) {
        fields.put("message", message);
        fields.put("email", email);
        fields.put("product", productCode);
        fields.put("app", appName);
        fields.put("version", versionName);
    }

    public FeedbackEntryBuilder setLanguage(String language) {
        fields.put("language", language);
        return this;
    }

    public FeedbackEntryBuilder setFirstName(String firstName) {
        fields.put("first_name", firstName);
        return this;
    }

    public FeedbackEntryBuilder setLastName(String lastName) {
        fields.put("last_name", lastName);
        return this;
    }

    public FeedbackEntryBuilder addCustomEntry(String key, String value) {
        fields.put(key, value);
        return this;
    }

    /** The entry's fields, in the order they were set. */
    public Map<String, String> build() {
        return new LinkedHashMap<>(fields);
    }
}
