package com.fenlazo.locator.bizlogic.version

import android.content.Context
import android.content.pm.PackageManager
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.util.android.FenlaZoApplication

/**
 * Build info tags; an empty TAG_NAME drops the rc prefix. getBuildInfo(false) with tag "3", build
 * "42", commit "abc" gives "rc3 b42 abc".
 */
private const val TAG_NAME = "16"
private const val BUILD_NUMBER = "6501"
/**
 * A BRANCH of "HEAD" counts as a detached build and is never shown in build info.
 */
private const val BRANCH = "release/client/8.17.5"
private const val GIT_COMMIT_SHORT = "2d0fe58cd9"
private const val BUILD_DATE = "20200831172922"

/**
 * Abstract implementation of getting version name.
 */
abstract class AbstractVersionProvider{

    /**
     * Gets the app version name.
     */
    abstract fun getVersion(context: Context): String

    /**
     * Returns the app version name from the package info, or "0.0" if it can't be found.
     */
    fun getVersionName(context: Context): String {
        // Returned unchanged when the package lookup throws NameNotFoundException.
        var versionName = "0.0"

        try {
            // Looks up this app's own package; flags 0 is enough because only versionName is read.
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            versionName = packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {

            // The failure is only logged; callers still get the fallback version.
            Log.e("Unable to find version name in package")
        }

        return versionName
    }


    /**
     * Returns display version (+ build info and build date if includeBuild is set)
     */
    fun getDisplayVersion(includeBuild: Boolean): String {
        // Get the app context
        val context = FenlaZoApplication.getAppContext()

        // Get the version
        val version = getVersionName(context)

        // Format the version string
        return if (includeBuild) "$version (${getBuildInfo(false)} $BUILD_DATE)" else version
    }

    /**
     * @param includeBranch true to include branch of the build in the build info
     * @return the version info of the current build (release candidate, build number,
     * branch name and commit hashcode)
     */
    fun getBuildInfo(includeBranch: Boolean): String {
        // Get the release candidate tag
        val tagName = if(TAG_NAME.isNotEmpty()) "rc$TAG_NAME " else ""

        // Use branch name only if requested and the build is not on a detached HEAD
        val branchName = if(includeBranch && "HEAD" != BRANCH) "$BRANCH " else ""

        // Returns the appropriate build information
        return "${tagName}b$BUILD_NUMBER $branchName$GIT_COMMIT_SHORT"
    }
}
