/*
 * Builds the client version string once, at construction, from the installed package info and the
 * build_extra string resource; getClientVersion returns that same string on every call.
 */
package net.torlania.mobility.services;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.torlania.mobility.R;

@Singleton
public class VersionService {
    private String clientVersion;

    @Inject
    public VersionService(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();

        try {
            PackageInfo info = packageManager.getPackageInfo(packageName, 0);
            // Example: versionName 2.3, versionCode 41 and build_extra "-beta" give
            // "Android-2.3.41-beta".
            clientVersion = "Android-" + info.versionName + "." + info.versionCode  + context.getString(R.string.build_extra);
        } catch (PackageManager.NameNotFoundException e) {
            clientVersion = "Android-UNKNOWN";
        }
    }

    public String getClientVersion() {
        return clientVersion;
    }
}
