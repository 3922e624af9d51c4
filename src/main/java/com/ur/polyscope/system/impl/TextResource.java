/*
 * Declares the localized texts of the system settings screens as an interface of string accessors.
 * Every accessor except the last three carries a @Key annotation naming its entry. @ProviderType
 * marks the interface as one that the providing side implements, not one that callers implement.
 * Besides the typed accessors, it offers lookup by raw key through get, contains and getKeys. The
 * backup/restore panel and its layout class take their labels, button captions and dialog messages
 * from the accessors here.
 */
package com.ur.polyscope.system.impl;

import com.ur.lang.resources.Key;
import com.ur.polyscope.system.impl.network.NetworkPresenter;
import com.ur.swing.i18n.LocalizationResource;

import org.osgi.annotation.versioning.ProviderType;

@ProviderType
public interface TextResource extends LocalizationResource{

    @Key("Message")
    String Message();

    @Key("setupUnitsTitle")
    String setupUnitsTitle();

    @Key("CONNECTED")
    String CONNECTED();

    @Key("restoreSystemHeadline")
    String restoreSystemHeadline();

    @Key("selectCurrentTime")
    String selectCurrentTime();

    @Key("unknownError")
    String unknownError();

    /**
     * The annotation value and the method name are spelled differently here, so renaming the
     * method leaves the key untouched, and editing the key does not rename the method.
     */
    @Key("File_not_found")
	String fileNotFound();

    @Key("DISCONNECTED")
    String DISCONNECTED();

    @Key("Network_detailed_settings")
    String networkDetailedSettings();

    @Key("backupFiles")
    String backupFiles();

    @Key("No_valid_updates_found")
    String noValidUpdatesFound();

    @Key("setTime")
    String setTime();

    /**
     * The only accessor with two String arguments; going by the parameter names, the update's
     * version comes first and the installed version second.
     */
    @Key("updateVersionIsNotCompatibleWithCurrentVersion")
    String updateVersionIsNotCompatibleWithCurrentVersion(String updateVersion, String currentVersion);

    @Key("restartNow")
    String restartNow();

    @Key("touchScreen")
    String touchScreen();

    /**
     * The key starts with an upper-case H and the method with a lower-case one, and both begin
     * with an underscore because a Java identifier cannot start with a digit; _24hour below
     * follows the same pattern.
     */
    @Key("_12Hour")
    String _12hour();

    @Key("systemLanguage")
    String systemLanguage();

    @Key("Setup_NETWORK")
    String setupNetwork();

    @Key("setupTime")
    String setupTime();

    @Key("Searching_for_index_data_on_USB_device")
    String searchingForIndexDataOnUsbDevice();

    @Key("confirm")
    String confirm();

    @Key("DISABLED")
    String DISABLED();

    @Key("selectUnit")
    String selectUnit();

    @Key("DHCP")
    String DHCP();

    @Key("Preferred_DNS_server")
    String preferredDnsServer();

    @Key("usUnits")
    String usUnits();

    @Key("search")
    String search();

    @Key("restore")
    String restore();

    /**
     * The backup/restore panel uses this as the heading of its error dialog when restore is
     * confirmed without an existing file; chooseAValidBackupFileText supplies that dialog's body.
     */
    @Key("chooseAValidBackupFile")
    String chooseAValidBackupFile();

    @Key("Static_Address")
    String staticAddress();

    @Key("optionPowerOffTitle")
    String optionPowerOffTitle();

    @Key("Alternative_DNS_server")
    String alternativeDnsServer();

    @Key("restoreStep1Location")
    String restoreStep1Location();

    @Key("languageSelect")
    String languageSelect();

    @Key("UpdateRobotSoftwareExplanation")
    String UpdateRobotSoftwareExplanation();

    /**
     * The body of the error dialog shown when backup is confirmed but the chosen directory no
     * longer exists; chooseDirectory is its heading.
     */
    @Key("chooseDirectoryBeforeStartingBackup")
    String chooseDirectoryBeforeStartingBackup();

    @Key("shutdownRobot")
    String shutdownRobot();

    @Key("Update_robot_software")
    String updateRobotSoftware();

    @Key("Update")
    String Update();

    @Key("pleaseSelectTodaysDate")
    String pleaseSelectTodaysDate();

    @Key("confirmDowngradeTitle")
    String confirmDowngradeTitle();

    @Key("confirmUpdateTitle")
    String confirmUpdateTitle();

    @Key("firmwareUpdateFailureExplanation")
    String firmwareUpdateFailureExplanation();

    @Key("imperial")
    String imperial();

    /**
     * The layout class uses this and backupStep2StartBackup as the two captions above the backup
     * buttons; the restore section uses restoreStep1Location and restoreStep2Restore the same way.
     */
    @Key("backupStep1SelectLocation")
    String backupStep1SelectLocation();

    @Key("IP_address")
    String ipAddress();

    @Key("TOUCH_CALIBRATE_OK_AND_RESTART")
    String touchCalibrateOkAndRestart();

    /**
     * Takes one argument, the reason text that the caller passes for the failed unpack.
     */
    @Key("failedToUnpackUpdate")
    String failedToUnpackUpdate(String reason);

    @Key("TOUCH_CALIBRATE_STEADY_MESSAGE")
    String touchCalibrateSteadyMessage();

    @Key("startBackup")
    String startBackup();

    @Key("chooseAValidBackupFileText")
    String chooseAValidBackupFileText();

    @Key("hostname")
    String hostname();

    @Key("performSearch")
    String performSearch();

    @Key("pleaseSelectTheTime")
    String pleaseSelectTheTime();

    @Key("networkNotConnected")
    String networkNotConnected();

    @Key("confirmUpdateAction")
    String confirmUpdateAction();

    @Key("chooseDirectory")
    String chooseDirectory();

    @Key("backupRestore")
    String backupRestore();

    @Key("Description")
    String Description();

    @Key("backupStep2StartBackup")
    String backupStep2StartBackup();

    @Key("confirmUpdateExplanationWithBackup")
    String confirmUpdateExplanationWithBackup();

    @Key("languageSelectTitle")
    String languageSelectTitle();

    @Key("screenIsLocked")
    String screenIsLocked();

    @Key("selectYourNetworkMethod")
    String selectYourNetworkMethod();

    @Key("selectFile")
    String selectFile();

    @Key("performUpdate")
    String performUpdate();

    @Key("optionPowerOffExplanation")
    String optionPowerOffExplanation();

    @Key("restoreIfYouHave")
    String restoreIfYouHave();

    @Key("Disabled_network")
    String disabledNetwork();

    @Key("applyAndRestart")
    String applyAndRestart();

    @Key("TOUCH_CALIBRATE_TOO_FAR_AWAY")
    String touchCalibrateTooFarAway();

    @Key("Apply_settings")
    String applySettings();

    @Key("timeFormat")
    String timeFormat();

    @Key("keyboardLanguage")
    String keyboardLanguage();

    @Key("CANCEL")
    String CANCEL();

    /**
     * Takes two ints, the current attempt and the maximum number of attempts;
     * UpdatingJointFirmware further down is the variant without a count.
     */
    @Key("UpdatingJointFirmwareWithAttempt")
    String UpdatingJointFirmwareWithAttempt(int currentAttempt, int maxNumberOfAttempts);
    
    @Key("confirmDowngradeExplanation")
    String confirmDowngradeExplanation();

    @Key("confirmStartRestoreWarning")
    String confirmStartRestoreWarning();

    @Key("dateFormat")
    String dateFormat();

    @Key("UpdatingJointFirmware")
    String UpdatingJointFirmware();

    @Key("firmwareUpdateSuccessMessage")
    String firmwareUpdateSuccessMessage();

    @Key("confirmUpdateExplanation")
    String confirmUpdateExplanation();

    @Key("optionRestart")
    String optionRestart();

    @Key("Default_gateway")
    String defaultGateway();

    @Key("firmwareUpdateFailureSuggestion")
    String firmwareUpdateFailureSuggestion();

    @Key("firmwareUpdateFailureTitle")
    String firmwareUpdateFailureTitle();

    @Key("restartTheGuiForLanguageSettingsToTakeEffect")
    String restartTheGuiForLanguageSettingsToTakeEffect();

    /**
     * The message of the confirmation dialog shown before a backup starts; confirm, OK and CANCEL
     * supply its title and its two buttons.
     */
    @Key("backupRequiresAShutdown")
    String backupRequiresAShutdown();

    @Key("infoBackupDone")
    String infoBackupDone();

    @Key("Subnet_mask")
    String subnetMask();

    @Key("softwareUpdate")
    String softwareUpdate();

    @Key("Value_is_not_valid")
    String valueIsNotValid();

    @Key("selectCurrentDate")
    String selectCurrentDate();

    @Key("error")
    String error();

    @Key("systemBackupHeadline")
    String systemBackupHeadline();

    @Key("OK")
    String OK();

    @Key("setDate")
    String setDate();

    @Key("selectLocation")
    String selectLocation();

    @Key("You_allready_have_this_version_installed")
    String youAllreadyHaveThisVersionInstalled();

    /**
     * Takes the error file as a String argument.
     */
    @Key("errorFileHasBeenCreated")
    String errorFileHasBeenCreated(String errorFile);

    @Key("networkConnected")
    String networkConnected();

    @Key("metricUnits")
    String metricUnits();

    @Key("updateScriptErrorOccured")
    String updateScriptErrorOccured();

    /**
     * The placeholder that the backup/restore panel shows in both path labels at start. The
     * restore listener also shows it when the selected-file property arrives as an empty string.
     */
    @Key("empty")
    String empty();

    @Key("backupRequireExternalUSB")
    String backupRequireExternalUSB();

    @Key("metric")
    String metric();

    @Key("errorBackupNotDone")
    String errorBackupNotDone();

    @Key("setupDate")
    String setupDate();

    @Key("backupEntireSystem")
    String backupEntireSystem();

    @Key("restoreStep2Restore")
    String restoreStep2Restore();

    @Key("TOUCH_CALIBRATE_POINT_PRECISELY")
    String touchCalibratePointPrecisely();

    /**
     * Unlike the other accessors, this one takes an enum value of
     * NetworkPresenter.NetworkViewModel.NetStatus rather than a String or an int.
     */
    @Key("networkStatus")
    String networkStatus(Enum<NetworkPresenter.NetworkViewModel.NetStatus> status);

    @Key("changeLocation")
    String changeLocation();

    @Key("confirmDowngradeAction")
    String confirmDowngradeAction();

    @Key("_24Hour")
    String _24hour();

    @Key("Found_index_data_on_USB_device")
    String foundIndexDataOnUsbDevice();

    @Key("restoreBeAware")
    String restoreBeAware();

    @Key("optionShutdown")
    String optionShutdown();

    @Key("infoBackupHaveBeenPerformed")
    String infoBackupHaveBeenPerformed();

    /**
     * Looks a text up by a key string instead of through an annotated method; contains and getKeys
     * let a caller test for a key or walk all keys first.
     */
    String get(String key);
    boolean contains(String key);
    Iterable<String> getKeys();
}
