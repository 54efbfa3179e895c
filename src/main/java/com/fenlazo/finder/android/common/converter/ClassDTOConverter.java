/*
 * Translates signup, account and subscription DTOs from the v4 core API into the Android common
 * model classes and, for members and potential children, back again. Each static method builds a
 * fresh target object and copies fields one by one through getters and setters. Nested items go
 * through the other converters here, as the conflict description does with its sections.
 * Enum-valued lists are mapped by constant name, so both sides must declare the same names. No
 * method checks for null, so a null argument or a null nested list fails with
 * NullPointerException.
 */
package com.fenlazo.finder.android.common.converter;

import com.fenlazo.finder.android.common.model.ActivationConflictDescription;
import com.fenlazo.finder.android.common.model.ActivationConflictSection;
import com.fenlazo.finder.android.common.model.BillingCycle;
import com.fenlazo.finder.android.common.model.FamilyMember;
import com.fenlazo.finder.android.common.model.PotentialChildInfo;
import com.cydalix.finder.core.v4.dto.account.TBillingCycle;
import com.cydalix.finder.core.v4.dto.signup.TActivationConflictDescription;
import com.cydalix.finder.core.v4.dto.signup.TActivationConflictItem;
import com.cydalix.finder.core.v4.dto.signup.TActivationConflictSection;
import com.cydalix.finder.core.v4.dto.signup.TPotentialChildInfo;
import com.cydalix.finder.core.v4.dto.subscription.TMember;

import java.util.ArrayList;
import java.util.List;

public class ClassDTOConverter {

    /** Converts from the v4 DTO form to the Android model wrapper form. */
    public static ActivationConflictDescription activationConflictDescriptionFromV4(TActivationConflictDescription conflictDescription) {
        // The intro paragraphs and total price are passed straight across; only the sections are
        // rebuilt, one converted section per v4 section and in the same order.
        ActivationConflictDescription androidDescription = new ActivationConflictDescription();
        androidDescription.setIntroParagraphs(conflictDescription.getIntroParagraphs());
        androidDescription.setTotalPrice(conflictDescription.getTotalPrice());
        List<ActivationConflictSection> androidSections = new ArrayList<ActivationConflictSection>();
        // An empty section list gives an empty, non-null list on the Android object.
        for (TActivationConflictSection conflictSection : conflictDescription.getSections()) {
            androidSections.add(activationConflictSectionFromV4(conflictSection));
        }
        androidDescription.setSections(androidSections);
        return androidDescription;
    }

    /** Converts from the v4 DTO form to the Android model wrapper form. */
    public static ActivationConflictSection activationConflictSectionFromV4(TActivationConflictSection conflictSection) {
        ActivationConflictSection androidSection = new ActivationConflictSection();
        androidSection.setHeader(conflictSection.getHeading());
        // The items are split into two parallel lists, so index i of the texts and index i of the
        // prices describe the same item; a section with three items gives two lists of three.
        List<String> itemTexts = new ArrayList<String>();
        List<String> itemPrices = new ArrayList<String>();
        for (TActivationConflictItem conflictItem : conflictSection.getItems()) {
            itemTexts.add(conflictItem.getText());
            itemPrices.add(conflictItem.getPrice());
        }
        androidSection.setTexts(itemTexts);
        androidSection.setPrices(itemPrices);
        return androidSection;
    }

    public static BillingCycle billingCycleFromV4(TBillingCycle billingCycle) {
        return new BillingCycle(billingCycle.getStartDate(), billingCycle.getEndDate());
    }

    public static FamilyMember familyMemberFromV4(TMember member) {
        FamilyMember familyMember = new FamilyMember();
        familyMember.setMdn(member.getMdn());
        familyMember.setName(member.getName());
        // Roles are handed over without conversion, so both models must use the same role types.
        familyMember.setCurrentRoles(member.getCurrentRoles());
        familyMember.setPotentialRoles(member.getPotentialRoles());
        return familyMember;
    }

    public static TMember familyMemberToV4(FamilyMember member) {
        return new TMember(member.getMdn(),
                member.getName(),
                member.getCurrentRoles(),
                member.getPotentialRoles());
    }

    public static PotentialChildInfo potentialChildInfoFromV4(TPotentialChildInfo info) {
        PotentialChildInfo potentialChild = new PotentialChildInfo();
        potentialChild.setMdn(info.getMdn());
        // The type list is created empty here and filled through getPossibleTypesForLine(), so the
        // loop's additions land only if that getter returns the list just set.
        potentialChild.setPossibleTypesForLine(new ArrayList<PotentialChildInfo.Type>());
        for (TPotentialChildInfo.Type type : info.getPossibleTypesForLine()) {
            // Mapping goes by name: valueOf throws IllegalArgumentException when a v4 type has no
            // Android constant whose name equals its toString() text.
            potentialChild.getPossibleTypesForLine().add(PotentialChildInfo.Type.valueOf(type.toString()));
        }
        return potentialChild;
    }

    /**
     * The reverse of potentialChildInfoFromV4: it builds the type list first and passes it, with
     * the mdn, to the TPotentialChildInfo constructor.
     */
    public TPotentialChildInfo potentialChildInfoToV4(
            PotentialChildInfo info) {
        List<TPotentialChildInfo.Type> possibleTypes = new ArrayList<TPotentialChildInfo.Type>();
        for (PotentialChildInfo.Type type : info.getPossibleTypesForLine()) {
            possibleTypes.add(TPotentialChildInfo.Type.valueOf(type.toString()));
        }
        return new TPotentialChildInfo(info.getMdn(), possibleTypes);
    }
}
