package com.fenlazo.ring.commons.cni.models

/**
 * A contact in a child's phone: a name, its phone numbers and how the parent watches it.
 */
class Contact(
        var id: String? = null,
        var name: String? = null,
        var phoneNumbers: PhoneNumbers = PhoneNumbers(),
        var trustState: ContactTrustState? = null
) {
    /** The first phone number, or null. */
    val phoneNumber: String?
        get() = phoneNumbers.firstOrNull()

    fun hasName(): Boolean = !name.isNullOrBlank()

    /** The name, or the first phone number while there is no name. */
    val displayName: String
        get() = if (hasName()) name!! else phoneNumber.orEmpty()

    /** The contact's numbers, in the order the phone lists them. */
    class PhoneNumbers(numbers: Collection<String> = emptyList()) : ArrayList<String>(numbers) {
        /** The first (main) number. */
        fun first(): String = get(0)
    }
}
