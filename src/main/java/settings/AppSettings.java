/*
 * Holds the app-wide services in static fields that init fills in one call; until init runs, every
 * field is null. Several fields are aliases: both Analytics fields point at one object, both
 * TranslationSource fields at the resources argument, and the seven DeviceInfoProvider fields at
 * the one device object. Assigning one alias later does not change the others.
 */
package settings;

import app.config.KeyValueStorage;
import app.i18n.TranslationSource;
import app.net.ClientConfigurer;
import app.services.Analytics;
import app.services.BillingService;
import app.services.Logger;
import app.services.ScheduleNotificationService;
import app.services.UserSelectionHandler;
import datetime.DateFormatter;
import device.DeviceInfoProvider;

/**
 * The service locator: one member per role, filled by MyApplication with the platform handlers.
 * Several roles are served by one handler (the device handler answers network, theme, main
 * thread, app info, ads debug and base64).
 */
public final class AppSettings {
    public static Logger logger;
    public static Analytics crashReporter;
    public static Analytics analytics;
    public static TranslationSource remoteConfig;
    public static TranslationSource drawableLoader;
    public static DeviceInfoProvider device;
    public static DeviceInfoProvider network;
    public static DeviceInfoProvider theme;
    public static DeviceInfoProvider mainThread;
    public static DeviceInfoProvider appInfo;
    public static DeviceInfoProvider adsDebug;
    public static DeviceInfoProvider base64Codec;
    public static ScheduleNotificationService notifications;
    /**
     * Holds the billing argument of init.
     */
    public static BillingService cacheStore;
    public static DateFormatter dateFormatter;
    public static UserSelectionHandler userSelection;
    /**
     * Private, and read through preferences(), unlike the public fields.
     */
    private static KeyValueStorage preferences;
    private static ClientConfigurer clientConfigurer;

    private AppSettings() {
    }

    /**
     * Calling it again overwrites every field, including each alias group, with the new arguments.
     */
    public static void init(Logger logger, Analytics analytics, TranslationSource resources, KeyValueStorage preferences,
                            DeviceInfoProvider device, ScheduleNotificationService notifications, BillingService billing,
                            DateFormatter dateFormatter, UserSelectionHandler userSelection, ClientConfigurer clientConfigurer) {
        AppSettings.logger = logger;
        // Chained assignment: the analytics argument goes into analytics and then into
        // crashReporter.
        crashReporter = AppSettings.analytics = analytics;
        remoteConfig = drawableLoader = resources;
        AppSettings.preferences = preferences;
        // One device handler answers all seven device roles.
        AppSettings.device = network = theme = mainThread = appInfo = adsDebug = base64Codec = device;
        AppSettings.notifications = notifications;
        cacheStore = billing;
        AppSettings.dateFormatter = dateFormatter;
        AppSettings.userSelection = userSelection;
        AppSettings.clientConfigurer = clientConfigurer;
    }

    public static KeyValueStorage preferences() {
        return preferences;
    }

    public static ClientConfigurer getClientConfigurer() {
        return clientConfigurer;
    }
}
