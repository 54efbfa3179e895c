package com.fenlazo.finder.android.common.model;

import java.util.Arrays;
import java.util.List;

/**
 * <p>This bean represents basic family member information, including current and potential roles.</p>
 * 
 */
public class FamilyMember
{
    /**
     * getParentRoles and getChildRoles wrap these arrays with Arrays.asList, so set() on a
     * returned list changes the shared array for all later callers.
     */
    private static String [] VZW_PARENT_ROLES = {"PRIMARY_PARENT", "IOS_PRIMARY_PARENT", "SECONDARY_PARENT"};
    private static String [] VZW_CHILD_ROLES = {"CHILD"};
    
    protected String mdn;
    protected String name;
    protected List<String> currentRoles;
    protected List<String> potentialRoles;

    public FamilyMember()
    {

    }

    /**
     * Stores the role lists as given, without copying.
     */
    public FamilyMember(String mdn, String name, List<String> currentRoles, List<String> potentialRoles)
    {
        this.mdn = mdn;
        this.name = name;
        this.currentRoles = currentRoles;
        this.potentialRoles = potentialRoles;
    }

    /**
     * <p>Get this family member's MDN.</p>
     * 
     * @return The mdn.
     */
    public String getMdn()
    {
        return mdn;
    }

    /**
     * <p>Set this family member's MDN.</p>
     * 
     * @param mdnTo The MDN to set.
     */
    public void setMdn(String mdnTo)
    {
        this.mdn = mdnTo;
    }

    /**
     * <p>Get this family member's name.</p>
     * 
     * @return The name.
     */
    public String getName()
    {
        return name;
    }

    /**
     * <p>Set this family member's name.</p>
     * 
     * @param nameTo The name to set.
     */
    public void setName(String nameTo)
    {
        this.name = nameTo;
    }

    /**
     * <p>Get this family member's current roles.</p>
     * 
     * @return The current roles.
     */
    public List<String> getCurrentRoles()
    {
        return currentRoles;
    }

    /**
     * <p>Set this family member's current roles.</p>
     * 
     * @param currentRolesTo The currentRoles to set.
     */
    public void setCurrentRoles(List<String> currentRolesTo)
    {
        this.currentRoles = currentRolesTo;
    }

    /**
     * <p>Get this family member's potential roles.</p>
     * 
     * @return The potential roles.
     */
    public List<String> getPotentialRoles()
    {
        return potentialRoles;
    }

    /**
     * <p>Set this family member's potential roles.</p>
     * 
     * @param potentialRolesTo The potentialRoles to set.
     */
    
    public void setPotentialRoles(List<String> potentialRolesTo)
    {
        this.potentialRoles = potentialRolesTo;
    }
    
    @Override
    public String toString()
    {
        StringBuilder toStringBuilder = new StringBuilder();
        
        toStringBuilder.append("[")
        .append(FamilyMember.class.getSimpleName())
        .append(" mdn=")
        .append(mdn)
        .append(", name=")
        .append(name)
        .append(", currentRoles=")
        .append(currentRoles)
        .append(", potentialRoles=")
        .append(potentialRoles)
        .append("]");
        return toStringBuilder.toString();
    }
    
    /**
     * Only Verizon has role lists. Any other carrier, including null, yields null, which callers
     * must handle.
     */
    public static List<String> getParentRoles(Carrier carrier)
    {
        return carrier == Carrier.VERIZON ? Arrays.asList(VZW_PARENT_ROLES) : null; 
    }
    
    public static List<String> getChildRoles(Carrier carrier)
    {
        return carrier == Carrier.VERIZON ? Arrays.asList(VZW_CHILD_ROLES) : null; 
    }
}
