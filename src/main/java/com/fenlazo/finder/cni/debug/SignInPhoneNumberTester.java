package com.fenlazo.finder.cni.debug;

// Strings to test the username and phone number regex
public class SignInPhoneNumberTester {
    /**
     * Ten-digit U.S. numbers using every mix of separators, parentheses, and leading or trailing
     * spaces. After that come the 11-digit form with a leading 1 (with or without "+") and the
     * 14-digit form with a leading 011. One "011" is split as "01 1".
     */
    private static final String[] validPhoneNumbers =
            new String[] {
                           // U.S. 510 Area Code
                           "5102341234", "510-2341234", "510-234-1234", "(510)234-1234", "(510) 234-1234", "(510)2341234",
                           "(510) 2341234", "(510) 234 1234", "(510)234 1234", "510 2341234", "510234 1234",
                           "510 234 1234", "51 02 34 12 34", " 5102341234", "5102341234 ", "(510)-234-1234",

                           // [+ / 011] + [1] + [510]

                           "15102341234", "+15102341234", "01115102341234", "011 15102341234", "011 1 5102341234",
                           "011 1 510 2341234", "011 1 510 234 1234", "011-15102341234",
                           "011-1-5102341234", "011 1 510-234-1234", "011 1 (510) 234-1234", "011 1 (510)234-1234",
                           "01 1 1 (510) 234-1234",
    };

    /**
     * Each entry fails for the reason given beside it. "015102341234" has 12 digits, and
     * "0115102341234" has 13 digits with no country code 1 after 011.
     */
    private static final String[] invalidPhoneNumbers =
            new String[] {
                           "5101341234", // no area code exists
                           "1101341234", // area code not possible
                           "510_2341234", // invalid separator
                           "{510}234-1234", // invalid brackets
                           "015102341234", // calling code for area 510 not possible, 510 not possible country
                           "0115102341234", // calling code for area 510 not possible, 510 not possible country
                           "a51-389023", // alphanumeric number
                           "510@8940", // illegal character in number
                           "2341234", // no area code and number too short
                           "5101341234a" // letter at the end
            };
    // USERNAME

    // Valid - minimum 5 characters, [AlphaNumeric], [-, ., _], @ [AlphaNumeric]-[(AlphaNumeric)/.]
    private static final String[] validUsernames =
            new String[] {
                           "Usern", // 5 chars
                           "username", // NORMAL
                           "thisiseighteencharthisiseighteencharthisiseighteencharthisiseighteencharthisiseighteencharthisiseighteencharthisiseighteenchar1",
                           "username@email.com", // valid email
                           "username12", // letters + numbers
                           "username-9", // letters + dash + number
                           "user.name", // letters + period
                           "user.name9-a", // letters + period + number + dash (no domain)
                           "super_user.name", // letters +underscore + period
                           "user.name9", // letters + number + period
            };

    /**
     * The too-long entry is the same seven blocks plus "p1", 128 characters, one past the valid
     * case.
     */
    private static final String[] invalidUsernames = // lacking special characters must be added
            new String[] {
                           "user", // too short
                           "thisiseighteencharthisiseighteencharthisiseighteencharthisiseighteencharthisiseighteencharthisiseighteencharthisiseighteencharp1", // too long
                           "username@ email.com", // space in between domain name and username
                           "1user", // begins with a number
                           "user@name", // @ before .
                           "@user", // starts with @
                           ".user", // starts with .
                           "-user", // starts with dash
                           "_user", // starts with underscore
                           "_user+", // extra character
                           "+1_user", // extra characters
                           "user()", // invalid parentheses
                           "user*", // asterisk character
                           "user&", // ampersand character

            };

    /**
     * Valid and invalid usernames side by side. The long entry is three 20-character
     * "thisiseighteenchar+2" blocks, 60 characters.
     */
    private static final String[] mixedUsernames = // lacking special characters must be added
            new String[] {
                           // Add 4 types of Spam usernames

                           // VALID
                           "Userna", // 6 chars
                           "username", // NORMAL
                           "thisiseighteenchar+2thisiseighteenchar+2thisiseighteenchar+2",
                           "username@email.com", // valid email
                           "username12", // letters + numbers
                           // INVALID
                           "user+name",
                           "user'name",
                           "user@name",
                           "username-9", // letters + dash + number
                           "user.name", // letters + period
                           "usern+", // ending + character
                           "_user+", // extra character
                           "user.name9-a", // letters + period + number + dash (no domain)
                           "super_user.name", // letters +underscore + period
                           "user.name9", // letters + number + period
            };
    /**
     * Near-miss inputs: exactly 5 characters, spaced letters, all digits, symbols, and a
     * 61-character string with "++".
     */
    private static final String[] malformedUsernames =
            new String[] {
                           "usern",
                           "u s e r n", // 5 chars but has spaces
                           "thisiseighteenchar+2thisiseighteenchar+2thisiseighteenchar++3",
                           "123456",
                           "user()",
                           "user*",
                           "user&"
            };
}
