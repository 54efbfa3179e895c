/*
 * Calls ContentFiltersPresenter's two counting helpers directly on hand-built restrictions. The
 * presenter is built with null for all seven collaborators, so no view or service is involved.
 */
package com.fenlazo.locator.presentation.dashboard.controls.contentfilter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenlazo.ring.commons.cni.models.Category;
import com.fenlazo.ring.commons.cni.models.CategoryRestrictions;
import com.fenlazo.ring.commons.cni.models.Restriction;

import java.util.List;

import org.junit.Test;

/**
 * What the content filters card counts as an active filter: a category whose own filter is on, or
 * that has a domain filter on; never a category entry itself when counting single filters.
 */
public class ContentFiltersCountTest {
    private final ContentFiltersPresenter presenter = new ContentFiltersPresenter(null, null, null, null, null, null, null);
    private final Category games = new Category("c1", "Games", "Games", null);

    /**
     * Every restriction here belongs to category c1, uses its id as its name too, and has its last
     * flag false. Only the category flag and the enabled flag vary from case to case.
     */
    private static Restriction restriction(String id, boolean category, boolean enabled) {
        return new Restriction(id, id, "c1", category, enabled, false);
    }

    @Test
    public void aCategoryIsActiveByItsOwnFilterOrAnEnabledDomain() {
        // The four cases are: category entry on with domain off, category off with domain on, both
        // off, and an empty list. Only the first two count as active.
        assertTrue(presenter.hasActiveRestrictions(new CategoryRestrictions(games,
                List.of(restriction("all", true, true), restriction("a.com", false, false)))));
        assertTrue(presenter.hasActiveRestrictions(new CategoryRestrictions(games,
                List.of(restriction("all", true, false), restriction("a.com", false, true)))));
        assertFalse(presenter.hasActiveRestrictions(new CategoryRestrictions(games,
                List.of(restriction("all", true, false), restriction("a.com", false, false)))));
        assertFalse(presenter.hasActiveRestrictions(new CategoryRestrictions(games, List.of())));
    }

    @Test
    public void singleFilterCountSkipsCategoryEntries() {
        // An enabled category entry still counts zero as a single filter, and so does a disabled
        // domain. Only an enabled non-category entry counts.
        assertFalse(presenter.isEnabledNonCategory(restriction("all", true, true)));
        assertFalse(presenter.isEnabledNonCategory(restriction("a.com", false, false)));
        assertTrue(presenter.isEnabledNonCategory(restriction("a.com", false, true)));
    }
}
