package com.cydalix.finder.core.v4.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * Application record. Every field, optional or not, is stored exactly as passed, without checks.
 */
public final class TApplication
        implements Serializable {

    /**
     * A primitive long, so a record built with the no-argument constructor reports an id of 0, not
     * null.
     */
    private long id;
    private TTrustState trustState;
    /**
     * The Date instances are stored and returned by reference. Callers must not modify a Date
     * after passing it in or after reading it, because the record shares that same instance.
     */
    private Date dateInstalled;
    /**
     * Null while the application is still installed.
     */
    private Date dateUninstalled;
    private TPlatform platform;
    private String displayName;
    private String storeUrl;
    /**
     * Unique only within its platform, so identifying an application takes platform and
     * platformUniqueId together.
     */
    private String platformUniqueId;
    private TDurationRange usage;

    /**
     * No-argument constructor.
     */
    public TApplication() {
    }

    /**
     * Constructor.
     *
     * @param id               The unique Id for this <code>TApplication</code>.
     * @param trustState       The <code>TTrustState</code> value for
     *                         this <code>TApplication</code>.
     * @param dateInstalled    The <code>Date</code> on which this
     *                         TApplication was installed.
     * @param dateUninstalled  An optional <code>Date</code> on which this
     *                         <code>TApplication</code> was uninstalled.
     * @param platform         The <code>TPlatform</code> for this
     *                         <code>TApplication</code>
     * @param displayName      The user-friendly name for this
     *                         <code>TApplication</code>
     * @param storeUrl         An optional <code>String</code> containing
     *                         the store URL for this <code>TApplication</code>
     * @param platformUniqueId The unique platform identifier for
     *                         this <code>TApplication</code>
     * @param usage            The <code>TDurationRange</code> of the
     *                         Usage for this <code>TApplication</code>
     */
    public TApplication(final long id, final TTrustState trustState,
                        final Date dateInstalled, final Date dateUninstalled,
                        final TPlatform platform, final String displayName,
                        final String storeUrl, final String platformUniqueId,
                        final TDurationRange usage) {
        // No argument is validated. Optional values (dateUninstalled, storeUrl) should be passed
        // as null when absent.
        this.id = id;
        this.trustState = trustState;
        this.dateInstalled = dateInstalled;
        this.dateUninstalled = dateUninstalled;
        this.platform = platform;
        this.displayName = displayName;
        this.storeUrl = storeUrl;
        this.platformUniqueId = platformUniqueId;
        this.usage = usage;
    }

    /**
     * Returns the unique Id for this application record.
     *
     * @return unique Id for this application.
     */
    public final long getId() {
        return id;
    }

    /**
     * @param id The unique Id for this <code>TApplication</code>.
     */
    public final void setId(final long id) {
        this.id = id;
    }

    /**
     * @return The <code>TTrustState</code> value for
     *         this <code>TApplication</code>.
     */
    public final TTrustState getTrustState() {
        return trustState;
    }

    /**
     * @param trustState The <code>TTrustState</code> value for
     *                   this <code>TApplication</code>.
     */
    public final void setTrustState(final TTrustState trustState) {
        this.trustState = trustState;
    }

    /**
     * Returns the <code>Date</code> on which an application was installed.
     *
     * @return <code>Date</code> installed
     */
    public final Date getDateInstalled() {
        return dateInstalled;
    }

    /**
     * @param dateInstalled The <code>Date</code> on which this
     *                      TApplication was installed.
     */
    public final void setDateInstalled(final Date dateInstalled) {
        this.dateInstalled = dateInstalled;
    }

    /**
     * Returns the <code>Date</code> on which this application was uninstalled,
     * if it was uninstalled. If it is still installed, this may be <code>null.
     * </code>
     *
     * @return <code>Date</code> the application was uninstalled, or <code>null
     * </code>
     */
    public final Date getDateUninstalled() {
        return dateUninstalled;
    }

    /**
     * @param dateUninstalled An optional <code>Date</code> on which this
     *                        <code>TApplication</code> was uninstalled.
     */
    public final void setDateUninstalled(final Date dateUninstalled) {
        this.dateUninstalled = dateUninstalled;
    }

    /**
     * Returns the platform for this reported application.
     *
     * @return <code>TPlatform</code> for this element.
     */
    public final TPlatform getPlatform() {
        return platform;
    }

    /**
     * @param platform The <code>TPlatform</code> for
     *                 this <code>TApplication</code>
     */
    public final void setPlatform(final TPlatform platform) {
        this.platform = platform;
    }

    /**
     * Returns the user-friendly name for this application.
     *
     * @return human-readable <code>String</code> name
     */
    public final String getDisplayName() {
        return displayName;
    }

    /**
     * @param displayName The user-friendly name for this
     *                    <code>TApplication</code>
     */
    public final void setDisplayName(final String displayName) {
        this.displayName = displayName;
    }

    /**
     * Returns the optional store URL associated with buying this
     * application.
     *
     * @return <code>String</code> URL of the application in a store,
     *         or <code>null</code>
     */
    public final String getStoreUrl() {
        return storeUrl;
    }

    /**
     * @param storeUrl An optional <code>String</code> containing
     *                 the store URL for this <code>TApplication</code>
     */
    public final void setStoreUrl(final String storeUrl) {
        this.storeUrl = storeUrl;
    }

    /**
     * Returns the unique-to-platform identifier for this application.
     *
     * @return platform-specific identifier
     */
    public final String getPlatformUniqueId() {
        return platformUniqueId;
    }

    /**
     * @param platformUniqueId The unique platform identifier for
     *                         this <code>TApplication</code>
     */
    public final void setPlatformUniqueId(final String platformUniqueId) {
        this.platformUniqueId = platformUniqueId;
    }

    /**
     * @return The <code>TDurationRange</code> of the Usage for
     *         this <code>TApplication</code>
     */
    public final TDurationRange getUsage() {
        return usage;
    }

    /**
     * @param usage The <code>TDurationRange</code> of the
     *              Usage for this <code>TApplication</code>
     */
    public final void setUsage(final TDurationRange usage) {
        this.usage = usage;
    }

}
