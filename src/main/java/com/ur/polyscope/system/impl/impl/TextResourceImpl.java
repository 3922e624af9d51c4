/*
 * Supplies localized user-interface text by looking up fixed keys in a resource bundle chosen for
 * a locale. Each accessor asks the locale bundle for one key and returns a bracketed marker such
 * as "!key!" if the lookup fails. Parameterized accessors fetch a template first, then replace
 * every named placeholder in it with the argument text. The instance holds two bundles: one for
 * the requested locale and one for the root locale. The root bundle is never read directly; it
 * only backs the instance that getDefaultLocale creates.
 */
package com.ur.polyscope.system.impl.impl;

import com.ur.lang.resources.LocaleProvider;
import com.ur.lang.resources.UTF8Control;
import com.ur.polyscope.system.impl.TextResource;
import com.ur.polyscope.system.impl.network.NetworkPresenter;
import com.ur.util.IterableEnumerationWrapper;

import java.util.Locale;
import java.util.ResourceBundle;
import java.util.regex.Matcher;

import javax.inject.Inject;

/**
 * Every accessor reads only from the resource field, so one instance always answers in a single
 * locale. Switching languages means building a new instance.
 */
public class TextResourceImpl implements TextResource{

  // Bundle base name: the part of the build path after "resources/"
  private final String fileName = "/home/jenkins05/workspace/pol_polyscope-application/v1.11_toll-gate_pol_polyscope-application/polyscope-system-impl/src/main/resources/i18n/polyscope-system-impl_translation".substring("/home/jenkins05/workspace/pol_polyscope-application/v1.11_toll-gate_pol_polyscope-application/polyscope-system-impl/src/main/resources/i18n/polyscope-system-impl_translation".lastIndexOf("resources/")+10);

  /**
   * Bundle answering every lookup. In the locale constructor it is resolved for the requested
   * locale; in the private constructor it is the same object as defaultResource.
   */
  private ResourceBundle resource;
  /**
   * Root-locale bundle, used only when getDefaultLocale builds a second instance around it.
   */
  private ResourceBundle defaultResource;

  /**
   * Entry point for dependency injection, which only has to supply a LocaleProvider.
   */
  @Inject
  public TextResourceImpl(LocaleProvider localeProvider) {
    // The locale is read once here. A later change in the provider does not reach this instance.
    this(localeProvider.getLocale());
  }

  /**
   * Builds both bundles from fileName, which is the build path cut just after its last
   * "resources/". That search string is 10 characters long, so the +10 skips it and leaves a
   * classpath-relative base name under i18n.
   */
  public TextResourceImpl(Locale locale) {
    // Locale.ROOT asks for the base bundle with no language suffix. ResourceBundle.getBundle
    // throws MissingResourceException if no bundle for the base name can be found, so construction
    // fails rather than yielding an instance without text.
    defaultResource = ResourceBundle.getBundle(fileName, Locale.ROOT, new UTF8Control());
    // A fresh UTF8Control is passed to each getBundle call. Whatever locale is given, getBundle
    // searches candidate bundles from most to least specific and links the result to its parents.
    // Keys missing in the specific bundle can therefore still resolve from a broader one.
    resource = ResourceBundle.getBundle(fileName, locale, new UTF8Control());
  }

  /**
   * Used only by getDefaultLocale. Both fields point at the same root bundle, so every accessor of
   * the resulting instance answers from the root text.
   */
  private TextResourceImpl(ResourceBundle defaultResource) {
    this.defaultResource = defaultResource;
    this.resource = defaultResource;
  }


  @Override
  public String Message() {
    // The pattern repeated by every plain accessor: getString looks the key up in this bundle and
    // its parents. On any exception it falls back to the key wrapped in exclamation marks. Absence
    // of the key (MissingResourceException) is one such case, and a non-string value
    // (ClassCastException) is another. Callers therefore always receive a string and never see the
    // exception.
    try {
      return resource.getString("Message");
    } catch(Exception ex) {
      // The marker echoes the exact key passed to getString. A missing translation shows up on
      // screen as "!Message!" instead of an empty label.
      return "!Message!";
    }
  }

  @Override
  public String setupUnitsTitle() {
    try {
      return resource.getString("setupUnitsTitle");
    } catch(Exception ex) {
      return "!setupUnitsTitle!";
    }
  }

  /**
   * The bare key CONNECTED is also reachable through networkStatus, which uses an enum constant's
   * name as a key. A constant with this name would resolve to the same text.
   */
  @Override
  public String CONNECTED() {
    try {
      return resource.getString("CONNECTED");
    } catch(Exception ex) {
      return "!CONNECTED!";
    }
  }

  @Override
  public String restoreSystemHeadline() {
    try {
      return resource.getString("restoreSystemHeadline");
    } catch(Exception ex) {
      return "!restoreSystemHeadline!";
    }
  }

  @Override
  public String selectCurrentTime() {
    try {
      return resource.getString("selectCurrentTime");
    } catch(Exception ex) {
      return "!selectCurrentTime!";
    }
  }

  @Override
  public String unknownError() {
    try {
      return resource.getString("unknownError");
    } catch(Exception ex) {
      return "!unknownError!";
    }
  }

  /**
   * The bundle key here, "File_not_found", differs in spelling and case from the method name. A
   * lookup of "fileNotFound" would miss, and the marker would be "!File_not_found!".
   */
  @Override
  public String fileNotFound() {
    try {
      return resource.getString("File_not_found");
    } catch(Exception ex) {
      return "!File_not_found!";
    }
  }

  @Override
  public String DISCONNECTED() {
    try {
      return resource.getString("DISCONNECTED");
    } catch(Exception ex) {
      return "!DISCONNECTED!";
    }
  }

  /**
   * The key is "Network_detailed_settings" with underscores. When renaming keys in the bundle
   * files, search these literal strings, not the method names.
   */
  @Override
  public String networkDetailedSettings() {
    try {
      return resource.getString("Network_detailed_settings");
    } catch(Exception ex) {
      return "!Network_detailed_settings!";
    }
  }

  @Override
  public String backupFiles() {
    try {
      return resource.getString("backupFiles");
    } catch(Exception ex) {
      return "!backupFiles!";
    }
  }

  @Override
  public String noValidUpdatesFound() {
    try {
      return resource.getString("No_valid_updates_found");
    } catch(Exception ex) {
      return "!No_valid_updates_found!";
    }
  }

  @Override
  public String setTime() {
    try {
      return resource.getString("setTime");
    } catch(Exception ex) {
      return "!setTime!";
    }
  }

  /**
   * Both arguments are substituted into one template. A failure at any step, from the missing key
   * onward, yields the marker, not a partly filled string.
   */
  @Override
  public String updateVersionIsNotCompatibleWithCurrentVersion(final java.lang.String newVersion, final java.lang.String currentVersion) {
    try {
      String result;
      // Fetches the raw template, which is expected to contain literal {newVersion} and
      // {currentVersion} tokens.
      result = resource.getString("updateVersionIsNotCompatibleWithCurrentVersion");
      // The braces are escaped because replaceAll takes a regular expression.
      // Matcher.quoteReplacement makes $ and \ in the version text literal. Without it, a "$1"
      // inside an argument would be read as a group reference and throw. The ""+ turns a null
      // argument into the text "null" instead of failing. For example, with newVersion "5.2" every
      // {newVersion} becomes 5.2.
      result = result.replaceAll("\\{newVersion\\}", Matcher.quoteReplacement(""+newVersion));
      // Runs on the output of the previous step, so the replacement order matters only if one
      // argument's text happens to contain the other placeholder.
      result = result.replaceAll("\\{currentVersion\\}", Matcher.quoteReplacement(""+currentVersion));
      return result;
    } catch(Exception ex) {
      return "!updateVersionIsNotCompatibleWithCurrentVersion!";
    }
  }

  @Override
  public String restartNow() {
    try {
      return resource.getString("restartNow");
    } catch(Exception ex) {
      return "!restartNow!";
    }
  }

  @Override
  public String touchScreen() {
    try {
      return resource.getString("touchScreen");
    } catch(Exception ex) {
      return "!touchScreen!";
    }
  }

  /**
   * The key "_12Hour" has an upper-case H, while the method name has a lower-case h. Keys are
   * matched case-sensitively, so the two must not be unified on one side only.
   */
  @Override
  public String _12hour() {
    try {
      return resource.getString("_12Hour");
    } catch(Exception ex) {
      return "!_12Hour!";
    }
  }

  @Override
  public String systemLanguage() {
    try {
      return resource.getString("systemLanguage");
    } catch(Exception ex) {
      return "!systemLanguage!";
    }
  }

  /**
   * The key "Setup_NETWORK" mixes case. It must match the bundle files exactly, since getString
   * does no case folding.
   */
  @Override
  public String setupNetwork() {
    try {
      return resource.getString("Setup_NETWORK");
    } catch(Exception ex) {
      return "!Setup_NETWORK!";
    }
  }

  @Override
  public String setupTime() {
    try {
      return resource.getString("setupTime");
    } catch(Exception ex) {
      return "!setupTime!";
    }
  }

  @Override
  public String searchingForIndexDataOnUsbDevice() {
    try {
      return resource.getString("Searching_for_index_data_on_USB_device");
    } catch(Exception ex) {
      return "!Searching_for_index_data_on_USB_device!";
    }
  }

  @Override
  public String confirm() {
    try {
      return resource.getString("confirm");
    } catch(Exception ex) {
      return "!confirm!";
    }
  }

  @Override
  public String DISABLED() {
    try {
      return resource.getString("DISABLED");
    } catch(Exception ex) {
      return "!DISABLED!";
    }
  }

  @Override
  public String selectUnit() {
    try {
      return resource.getString("selectUnit");
    } catch(Exception ex) {
      return "!selectUnit!";
    }
  }

  @Override
  public String DHCP() {
    try {
      return resource.getString("DHCP");
    } catch(Exception ex) {
      return "!DHCP!";
    }
  }

  @Override
  public String preferredDnsServer() {
    try {
      return resource.getString("Preferred_DNS_server");
    } catch(Exception ex) {
      return "!Preferred_DNS_server!";
    }
  }

  @Override
  public String usUnits() {
    try {
      return resource.getString("usUnits");
    } catch(Exception ex) {
      return "!usUnits!";
    }
  }

  @Override
  public String search() {
    try {
      return resource.getString("search");
    } catch(Exception ex) {
      return "!search!";
    }
  }

  @Override
  public String restore() {
    try {
      return resource.getString("restore");
    } catch(Exception ex) {
      return "!restore!";
    }
  }

  @Override
  public String chooseAValidBackupFile() {
    try {
      return resource.getString("chooseAValidBackupFile");
    } catch(Exception ex) {
      return "!chooseAValidBackupFile!";
    }
  }

  @Override
  public String staticAddress() {
    try {
      return resource.getString("Static_Address");
    } catch(Exception ex) {
      return "!Static_Address!";
    }
  }

  @Override
  public String optionPowerOffTitle() {
    try {
      return resource.getString("optionPowerOffTitle");
    } catch(Exception ex) {
      return "!optionPowerOffTitle!";
    }
  }

  @Override
  public String alternativeDnsServer() {
    try {
      return resource.getString("Alternative_DNS_server");
    } catch(Exception ex) {
      return "!Alternative_DNS_server!";
    }
  }

  @Override
  public String restoreStep1Location() {
    try {
      return resource.getString("restoreStep1Location");
    } catch(Exception ex) {
      return "!restoreStep1Location!";
    }
  }

  @Override
  public String languageSelect() {
    try {
      return resource.getString("languageSelect");
    } catch(Exception ex) {
      return "!languageSelect!";
    }
  }

  @Override
  public String UpdateRobotSoftwareExplanation() {
    try {
      return resource.getString("UpdateRobotSoftwareExplanation");
    } catch(Exception ex) {
      return "!UpdateRobotSoftwareExplanation!";
    }
  }

  @Override
  public String chooseDirectoryBeforeStartingBackup() {
    try {
      return resource.getString("chooseDirectoryBeforeStartingBackup");
    } catch(Exception ex) {
      return "!chooseDirectoryBeforeStartingBackup!";
    }
  }

  @Override
  public String shutdownRobot() {
    try {
      return resource.getString("shutdownRobot");
    } catch(Exception ex) {
      return "!shutdownRobot!";
    }
  }

  @Override
  public String updateRobotSoftware() {
    try {
      return resource.getString("Update_robot_software");
    } catch(Exception ex) {
      return "!Update_robot_software!";
    }
  }

  @Override
  public String Update() {
    try {
      return resource.getString("Update");
    } catch(Exception ex) {
      return "!Update!";
    }
  }

  @Override
  public String pleaseSelectTodaysDate() {
    try {
      return resource.getString("pleaseSelectTodaysDate");
    } catch(Exception ex) {
      return "!pleaseSelectTodaysDate!";
    }
  }

  @Override
  public String confirmDowngradeTitle() {
    try {
      return resource.getString("confirmDowngradeTitle");
    } catch(Exception ex) {
      return "!confirmDowngradeTitle!";
    }
  }

  @Override
  public String confirmUpdateTitle() {
    try {
      return resource.getString("confirmUpdateTitle");
    } catch(Exception ex) {
      return "!confirmUpdateTitle!";
    }
  }

  @Override
  public String firmwareUpdateFailureExplanation() {
    try {
      return resource.getString("firmwareUpdateFailureExplanation");
    } catch(Exception ex) {
      return "!firmwareUpdateFailureExplanation!";
    }
  }

  @Override
  public String imperial() {
    try {
      return resource.getString("imperial");
    } catch(Exception ex) {
      return "!imperial!";
    }
  }

  @Override
  public String backupStep1SelectLocation() {
    try {
      return resource.getString("backupStep1SelectLocation");
    } catch(Exception ex) {
      return "!backupStep1SelectLocation!";
    }
  }

  @Override
  public String ipAddress() {
    try {
      return resource.getString("IP_address");
    } catch(Exception ex) {
      return "!IP_address!";
    }
  }

  /**
   * The touch-calibration keys are all upper case with underscores, such as
   * TOUCH_CALIBRATE_OK_AND_RESTART. Their markers keep that form.
   */
  @Override
  public String touchCalibrateOkAndRestart() {
    try {
      return resource.getString("TOUCH_CALIBRATE_OK_AND_RESTART");
    } catch(Exception ex) {
      return "!TOUCH_CALIBRATE_OK_AND_RESTART!";
    }
  }

  /**
   * The parameter fileName shadows the bundle base-name field, but only inside this method. Here
   * it is the caller's file name, not the bundle path.
   */
  @Override
  public String failedToUnpackUpdate(final java.lang.String fileName) {
    try {
      String result;
      result = resource.getString("failedToUnpackUpdate");
      // Every {fileName} token in the template receives the quoted argument. A template without
      // the token comes back unchanged, since replaceAll then finds nothing.
      result = result.replaceAll("\\{fileName\\}", Matcher.quoteReplacement(""+fileName));
      return result;
    } catch(Exception ex) {
      return "!failedToUnpackUpdate!";
    }
  }

  @Override
  public String touchCalibrateSteadyMessage() {
    try {
      return resource.getString("TOUCH_CALIBRATE_STEADY_MESSAGE");
    } catch(Exception ex) {
      return "!TOUCH_CALIBRATE_STEADY_MESSAGE!";
    }
  }

  @Override
  public String startBackup() {
    try {
      return resource.getString("startBackup");
    } catch(Exception ex) {
      return "!startBackup!";
    }
  }

  @Override
  public String chooseAValidBackupFileText() {
    try {
      return resource.getString("chooseAValidBackupFileText");
    } catch(Exception ex) {
      return "!chooseAValidBackupFileText!";
    }
  }

  @Override
  public String hostname() {
    try {
      return resource.getString("hostname");
    } catch(Exception ex) {
      return "!hostname!";
    }
  }

  @Override
  public String performSearch() {
    try {
      return resource.getString("performSearch");
    } catch(Exception ex) {
      return "!performSearch!";
    }
  }

  @Override
  public String pleaseSelectTheTime() {
    try {
      return resource.getString("pleaseSelectTheTime");
    } catch(Exception ex) {
      return "!pleaseSelectTheTime!";
    }
  }

  @Override
  public String networkNotConnected() {
    try {
      return resource.getString("networkNotConnected");
    } catch(Exception ex) {
      return "!networkNotConnected!";
    }
  }

  @Override
  public String confirmUpdateAction() {
    try {
      return resource.getString("confirmUpdateAction");
    } catch(Exception ex) {
      return "!confirmUpdateAction!";
    }
  }

  @Override
  public String chooseDirectory() {
    try {
      return resource.getString("chooseDirectory");
    } catch(Exception ex) {
      return "!chooseDirectory!";
    }
  }

  @Override
  public String backupRestore() {
    try {
      return resource.getString("backupRestore");
    } catch(Exception ex) {
      return "!backupRestore!";
    }
  }

  @Override
  public String Description() {
    try {
      return resource.getString("Description");
    } catch(Exception ex) {
      return "!Description!";
    }
  }

  @Override
  public String backupStep2StartBackup() {
    try {
      return resource.getString("backupStep2StartBackup");
    } catch(Exception ex) {
      return "!backupStep2StartBackup!";
    }
  }

  @Override
  public String confirmUpdateExplanationWithBackup() {
    try {
      return resource.getString("confirmUpdateExplanationWithBackup");
    } catch(Exception ex) {
      return "!confirmUpdateExplanationWithBackup!";
    }
  }

  @Override
  public String languageSelectTitle() {
    try {
      return resource.getString("languageSelectTitle");
    } catch(Exception ex) {
      return "!languageSelectTitle!";
    }
  }

  @Override
  public String screenIsLocked() {
    try {
      return resource.getString("screenIsLocked");
    } catch(Exception ex) {
      return "!screenIsLocked!";
    }
  }

  @Override
  public String selectYourNetworkMethod() {
    try {
      return resource.getString("selectYourNetworkMethod");
    } catch(Exception ex) {
      return "!selectYourNetworkMethod!";
    }
  }

  @Override
  public String selectFile() {
    try {
      return resource.getString("selectFile");
    } catch(Exception ex) {
      return "!selectFile!";
    }
  }

  @Override
  public String performUpdate() {
    try {
      return resource.getString("performUpdate");
    } catch(Exception ex) {
      return "!performUpdate!";
    }
  }

  @Override
  public String optionPowerOffExplanation() {
    try {
      return resource.getString("optionPowerOffExplanation");
    } catch(Exception ex) {
      return "!optionPowerOffExplanation!";
    }
  }

  @Override
  public String restoreIfYouHave() {
    try {
      return resource.getString("restoreIfYouHave");
    } catch(Exception ex) {
      return "!restoreIfYouHave!";
    }
  }

  @Override
  public String disabledNetwork() {
    try {
      return resource.getString("Disabled_network");
    } catch(Exception ex) {
      return "!Disabled_network!";
    }
  }

  @Override
  public String applyAndRestart() {
    try {
      return resource.getString("applyAndRestart");
    } catch(Exception ex) {
      return "!applyAndRestart!";
    }
  }

  @Override
  public String touchCalibrateTooFarAway() {
    try {
      return resource.getString("TOUCH_CALIBRATE_TOO_FAR_AWAY");
    } catch(Exception ex) {
      return "!TOUCH_CALIBRATE_TOO_FAR_AWAY!";
    }
  }

  @Override
  public String applySettings() {
    try {
      return resource.getString("Apply_settings");
    } catch(Exception ex) {
      return "!Apply_settings!";
    }
  }

  @Override
  public String timeFormat() {
    try {
      return resource.getString("timeFormat");
    } catch(Exception ex) {
      return "!timeFormat!";
    }
  }

  @Override
  public String keyboardLanguage() {
    try {
      return resource.getString("keyboardLanguage");
    } catch(Exception ex) {
      return "!keyboardLanguage!";
    }
  }

  @Override
  public String CANCEL() {
    try {
      return resource.getString("CANCEL");
    } catch(Exception ex) {
      return "!CANCEL!";
    }
  }

  /**
   * Integer arguments use placeholders that carry a type suffix, {attempt:int} and
   * {maxAttempts:int}. The bundle text must spell them that way, or the tokens stay unreplaced.
   */
  @Override
  public String UpdatingJointFirmwareWithAttempt(final int attempt, final int maxAttempts) {
    try {
      String result;
      result = resource.getString("UpdatingJointFirmwareWithAttempt");
      // No quoteReplacement is needed here. The decimal text of an int holds only digits and
      // possibly a minus sign, none of which are special in a replacement string. With attempt 2
      // the token {attempt:int} becomes 2.
      result = result.replaceAll("\\{attempt\\:int\\}", ""+attempt);
      // With maxAttempts 5, every {maxAttempts:int} becomes 5. For example, a template
      // "{attempt:int} of {maxAttempts:int}" ends as "2 of 5".
      result = result.replaceAll("\\{maxAttempts\\:int\\}", ""+maxAttempts);
      return result;
    } catch(Exception ex) {
      return "!UpdatingJointFirmwareWithAttempt!";
    }
  }

  @Override
  public String confirmDowngradeExplanation() {
    try {
      return resource.getString("confirmDowngradeExplanation");
    } catch(Exception ex) {
      return "!confirmDowngradeExplanation!";
    }
  }

  @Override
  public String confirmStartRestoreWarning() {
    try {
      return resource.getString("confirmStartRestoreWarning");
    } catch(Exception ex) {
      return "!confirmStartRestoreWarning!";
    }
  }

  @Override
  public String dateFormat() {
    try {
      return resource.getString("dateFormat");
    } catch(Exception ex) {
      return "!dateFormat!";
    }
  }

  @Override
  public String UpdatingJointFirmware() {
    try {
      return resource.getString("UpdatingJointFirmware");
    } catch(Exception ex) {
      return "!UpdatingJointFirmware!";
    }
  }

  @Override
  public String firmwareUpdateSuccessMessage() {
    try {
      return resource.getString("firmwareUpdateSuccessMessage");
    } catch(Exception ex) {
      return "!firmwareUpdateSuccessMessage!";
    }
  }

  @Override
  public String confirmUpdateExplanation() {
    try {
      return resource.getString("confirmUpdateExplanation");
    } catch(Exception ex) {
      return "!confirmUpdateExplanation!";
    }
  }

  @Override
  public String optionRestart() {
    try {
      return resource.getString("optionRestart");
    } catch(Exception ex) {
      return "!optionRestart!";
    }
  }

  @Override
  public String defaultGateway() {
    try {
      return resource.getString("Default_gateway");
    } catch(Exception ex) {
      return "!Default_gateway!";
    }
  }

  @Override
  public String firmwareUpdateFailureSuggestion() {
    try {
      return resource.getString("firmwareUpdateFailureSuggestion");
    } catch(Exception ex) {
      return "!firmwareUpdateFailureSuggestion!";
    }
  }

  @Override
  public String firmwareUpdateFailureTitle() {
    try {
      return resource.getString("firmwareUpdateFailureTitle");
    } catch(Exception ex) {
      return "!firmwareUpdateFailureTitle!";
    }
  }

  @Override
  public String restartTheGuiForLanguageSettingsToTakeEffect() {
    try {
      return resource.getString("restartTheGuiForLanguageSettingsToTakeEffect");
    } catch(Exception ex) {
      return "!restartTheGuiForLanguageSettingsToTakeEffect!";
    }
  }

  @Override
  public String backupRequiresAShutdown() {
    try {
      return resource.getString("backupRequiresAShutdown");
    } catch(Exception ex) {
      return "!backupRequiresAShutdown!";
    }
  }

  @Override
  public String infoBackupDone() {
    try {
      return resource.getString("infoBackupDone");
    } catch(Exception ex) {
      return "!infoBackupDone!";
    }
  }

  @Override
  public String subnetMask() {
    try {
      return resource.getString("Subnet_mask");
    } catch(Exception ex) {
      return "!Subnet_mask!";
    }
  }

  @Override
  public String softwareUpdate() {
    try {
      return resource.getString("softwareUpdate");
    } catch(Exception ex) {
      return "!softwareUpdate!";
    }
  }

  @Override
  public String valueIsNotValid() {
    try {
      return resource.getString("Value_is_not_valid");
    } catch(Exception ex) {
      return "!Value_is_not_valid!";
    }
  }

  @Override
  public String selectCurrentDate() {
    try {
      return resource.getString("selectCurrentDate");
    } catch(Exception ex) {
      return "!selectCurrentDate!";
    }
  }

  @Override
  public String error() {
    try {
      return resource.getString("error");
    } catch(Exception ex) {
      return "!error!";
    }
  }

  @Override
  public String systemBackupHeadline() {
    try {
      return resource.getString("systemBackupHeadline");
    } catch(Exception ex) {
      return "!systemBackupHeadline!";
    }
  }

  @Override
  public String OK() {
    try {
      return resource.getString("OK");
    } catch(Exception ex) {
      return "!OK!";
    }
  }

  @Override
  public String setDate() {
    try {
      return resource.getString("setDate");
    } catch(Exception ex) {
      return "!setDate!";
    }
  }

  @Override
  public String selectLocation() {
    try {
      return resource.getString("selectLocation");
    } catch(Exception ex) {
      return "!selectLocation!";
    }
  }

  /**
   * The key is "You_allready_have_this_version_installed" exactly as spelled. It must stay
   * identical to the entry in the bundle files.
   */
  @Override
  public String youAllreadyHaveThisVersionInstalled() {
    try {
      return resource.getString("You_allready_have_this_version_installed");
    } catch(Exception ex) {
      return "!You_allready_have_this_version_installed!";
    }
  }

  /**
   * Same single-placeholder scheme as failedToUnpackUpdate, applied to a different template key.
   */
  @Override
  public String errorFileHasBeenCreated(final java.lang.String fileName) {
    try {
      String result;
      result = resource.getString("errorFileHasBeenCreated");
      result = result.replaceAll("\\{fileName\\}", Matcher.quoteReplacement(""+fileName));
      return result;
    } catch(Exception ex) {
      return "!errorFileHasBeenCreated!";
    }
  }

  @Override
  public String networkConnected() {
    try {
      return resource.getString("networkConnected");
    } catch(Exception ex) {
      return "!networkConnected!";
    }
  }

  @Override
  public String metricUnits() {
    try {
      return resource.getString("metricUnits");
    } catch(Exception ex) {
      return "!metricUnits!";
    }
  }

  @Override
  public String updateScriptErrorOccured() {
    try {
      return resource.getString("updateScriptErrorOccured");
    } catch(Exception ex) {
      return "!updateScriptErrorOccured!";
    }
  }

  /**
   * A missing "empty" key yields the marker "!empty!", not an empty string. Callers cannot tell a
   * translation that is blank from one that resolves.
   */
  @Override
  public String empty() {
    try {
      return resource.getString("empty");
    } catch(Exception ex) {
      return "!empty!";
    }
  }

  @Override
  public String backupRequireExternalUSB() {
    try {
      return resource.getString("backupRequireExternalUSB");
    } catch(Exception ex) {
      return "!backupRequireExternalUSB!";
    }
  }

  @Override
  public String metric() {
    try {
      return resource.getString("metric");
    } catch(Exception ex) {
      return "!metric!";
    }
  }

  @Override
  public String errorBackupNotDone() {
    try {
      return resource.getString("errorBackupNotDone");
    } catch(Exception ex) {
      return "!errorBackupNotDone!";
    }
  }

  @Override
  public String setupDate() {
    try {
      return resource.getString("setupDate");
    } catch(Exception ex) {
      return "!setupDate!";
    }
  }

  @Override
  public String backupEntireSystem() {
    try {
      return resource.getString("backupEntireSystem");
    } catch(Exception ex) {
      return "!backupEntireSystem!";
    }
  }

  @Override
  public String restoreStep2Restore() {
    try {
      return resource.getString("restoreStep2Restore");
    } catch(Exception ex) {
      return "!restoreStep2Restore!";
    }
  }

  @Override
  public String touchCalibratePointPrecisely() {
    try {
      return resource.getString("TOUCH_CALIBRATE_POINT_PRECISELY");
    } catch(Exception ex) {
      return "!TOUCH_CALIBRATE_POINT_PRECISELY!";
    }
  }

  /**
   * Resolves a status value by two lookups: first the "networkStatus" template, then a key equal
   * to the enum constant's name(). The status word itself is localized before it is inserted.
   */
  @Override
  public String networkStatus(final Enum<NetworkPresenter.NetworkViewModel.NetStatus> networkStatus) {
    try {
      String result;
      result = resource.getString("networkStatus");
      // The placeholder pattern embeds the full generic type name, so the template must contain
      // that exact token. The second getString runs before replaceAll. A constant without a
      // matching key, or a null argument (NullPointerException from name()), falls into the catch
      // and returns "!networkStatus!".
      result = result.replaceAll("\\{networkStatus\\:Enum<com.ur.polyscope.system.impl.network.NetworkPresenter.NetworkViewModel.NetStatus>\\}", resource.getString(networkStatus.name()));
      return result;
    } catch(Exception ex) {
      return "!networkStatus!";
    }
  }

  @Override
  public String changeLocation() {
    try {
      return resource.getString("changeLocation");
    } catch(Exception ex) {
      return "!changeLocation!";
    }
  }

  @Override
  public String confirmDowngradeAction() {
    try {
      return resource.getString("confirmDowngradeAction");
    } catch(Exception ex) {
      return "!confirmDowngradeAction!";
    }
  }

  /**
   * The key is "_24Hour", mirroring the casing of the _12hour lookup above.
   */
  @Override
  public String _24hour() {
    try {
      return resource.getString("_24Hour");
    } catch(Exception ex) {
      return "!_24Hour!";
    }
  }

  @Override
  public String foundIndexDataOnUsbDevice() {
    try {
      return resource.getString("Found_index_data_on_USB_device");
    } catch(Exception ex) {
      return "!Found_index_data_on_USB_device!";
    }
  }

  @Override
  public String restoreBeAware() {
    try {
      return resource.getString("restoreBeAware");
    } catch(Exception ex) {
      return "!restoreBeAware!";
    }
  }

  @Override
  public String optionShutdown() {
    try {
      return resource.getString("optionShutdown");
    } catch(Exception ex) {
      return "!optionShutdown!";
    }
  }

  @Override
  public String infoBackupHaveBeenPerformed() {
    try {
      return resource.getString("infoBackupHaveBeenPerformed");
    } catch(Exception ex) {
      return "!infoBackupHaveBeenPerformed!";
    }
  }

  /**
   * This is the generic lookup behind the fixed accessors, with the same fallback. Because the key
   * is only known at run time, a typo shows up only as a marker on screen.
   */
  @Override
  @Deprecated
  public String get(String key) {
    try {
      return resource.getString(key);
    } catch(Exception ex) {
      // A null key makes getString throw NullPointerException, which is caught here. String
      // concatenation then renders it, so the result is "!null!".
      return "!" + key + "!";
    }
  }

  /**
   * containsKey checks this bundle and its parent chain, matching what getString would find.
   * Unlike get, nothing is caught here, so a null key throws NullPointerException to the caller.
   */
  @Override
  public boolean contains(String key) {
    return resource.containsKey(key);
  }

  @Override
  public Iterable<String> getKeys() {
    // getKeys enumerates keys from this bundle and all its parents, so keys present only in the
    // root bundle are included too. The raw wrapper adapts that Enumeration to the Iterable return
    // type.
    return new IterableEnumerationWrapper(resource.getKeys());
  }

  /**
   * Each call creates a new instance, but the bundle object is shared rather than reloaded. Text
   * comes from the root bundle whatever locale this instance was built with.
   */
  public TextResource getDefaultLocale() {
    // Only defaultResource is handed over. The private constructor puts it in both fields, so a
    // second getDefaultLocale on the result again gives root-locale text.
    return new TextResourceImpl(defaultResource);
  }
}
