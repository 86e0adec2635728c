package co.go.ralterix.integrations.mswipe;

/**
 * The card reader's device information, as LumosApplication keeps it (mswipeDeviceInfo).
 */
public class MswipeDeviceInfoModel {
}
