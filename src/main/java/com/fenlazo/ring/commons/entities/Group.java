package com.fenlazo.ring.commons.entities;

import java.util.ArrayList;
import java.util.List;

/**
 * A family: its members and the two PubNub channels events go out on (one read by the admins,
 * one by the managed members).
 */
public class Group extends Entity {
    private String name;
    private String adminChannel;
    private String managedChannel;
    private List<GroupMember> members = new ArrayList<>();
    private GroupCarrierFeatures groupCarrierFeatures;
    private boolean premium;
    private String timezone;

    public Group setId(String id) {
        this.id = id;
        return this;
    }

    /** The family's time zone id (e.g. "America/New_York"), which its activity days follow. */
    public String getTimezone() {
        return timezone;
    }

    public Group setTimezone(String timezone) {
        this.timezone = timezone;
        return this;
    }

    public String getName() {
        return name;
    }

    public Group setName(String name) {
        this.name = name;
        return this;
    }

    public String getAdminChannel() {
        return adminChannel;
    }

    public Group setAdminChannel(String adminChannel) {
        this.adminChannel = adminChannel;
        return this;
    }

    public String getManagedChannel() {
        return managedChannel;
    }

    public Group setManagedChannel(String managedChannel) {
        this.managedChannel = managedChannel;
        return this;
    }

    public List<GroupMember> getMembers() {
        return members;
    }

    public Group setMembers(List<GroupMember> members) {
        this.members = members;
        return this;
    }

    /** The membership of that user, or null when the user is not in this group. */
    public GroupMember getGroupMember(String userId) {
        for (GroupMember member : members) {
            if (member.getUserId() != null && member.getUserId().equals(userId)) {
                return member;
            }
        }
        return null;
    }

    /** What the family's carrier account includes; null when the account has no carrier plan. */
    public GroupCarrierFeatures getGroupCarrierFeatures() {
        return groupCarrierFeatures;
    }

    public Group setGroupCarrierFeatures(GroupCarrierFeatures groupCarrierFeatures) {
        this.groupCarrierFeatures = groupCarrierFeatures;
        return this;
    }

    /** Whether the family is on the premium plan. */
    public boolean isPremium() {
        return premium;
    }

    public Group setPremium(boolean premium) {
        this.premium = premium;
        return this;
    }
}
