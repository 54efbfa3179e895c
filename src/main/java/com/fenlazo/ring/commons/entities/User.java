package com.fenlazo.ring.commons.entities;

/**
 * A member of the family: a person with a name and usually a phone number (mdn).
 */
public class User extends Entity {
    private String name;
    private String mdn;
    private String email;
    private boolean active = true;
    /** The member has no line of the family's carrier account (the gateway's "carrierAgnostic"). */
    private boolean carrierAgnostic;
    /** The member finished the controls onboarding (the gateway's "controlsOnboardingCompleted"). */
    private boolean controlsOnboardingCompleted;
    /** The picture the member chose, by id; null for none. */
    private String iconImageId;
    /** The year the member was born, as the content-filter onboarding works it out from the age; null when unknown. */
    private Integer birthYear;

    public User setId(String id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public User setName(String name) {
        this.name = name;
        return this;
    }

    public String getMdn() {
        return mdn;
    }

    public User setMdn(String mdn) {
        this.mdn = mdn;
        return this;
    }

    public String getEmail() {
        return email;
    }

    public User setEmail(String email) {
        this.email = email;
        return this;
    }

    /** The same flag, under the name the Kotlin screens read. */
    public Boolean getActive() {
        return active;
    }

    public boolean isActive() {
        return active;
    }

    public User setActive(boolean active) {
        this.active = active;
        return this;
    }

    public boolean isCarrierAgnostic() {
        return carrierAgnostic;
    }

    public boolean isControlsOnboardingCompleted() {
        return controlsOnboardingCompleted;
    }

    public String getIconImageId() {
        return iconImageId;
    }

    public User setIconImageId(String iconImageId) {
        this.iconImageId = iconImageId;
        return this;
    }

    public Integer getBirthYear() {
        return birthYear;
    }

    public User setBirthYear(Integer birthYear) {
        this.birthYear = birthYear;
        return this;
    }

    /** The member is a parent (primary or secondary) of the group. */
    public boolean isParent(Group group) {
        UserRole role = com.fenlazo.ring.commons.entities.util.GroupUtil.getUserRole(group, id);
        return role == UserRole.PRIMARY_PARENT || role == UserRole.SECONDARY_PARENT;
    }

    /** The name, or the phone number while the user has no name. */
    public String getDisplayName() {
        if (name != null && !name.trim().isEmpty()) {
            return name;
        }
        return mdn != null ? mdn : "";
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof User && id != null && id.equals(((User) o).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
