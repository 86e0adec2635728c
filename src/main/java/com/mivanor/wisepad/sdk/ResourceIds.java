/*
 * Republishes the app's generated resource ids under one SDK class, grouped into nested holders by
 * resource kind: Layout for R.layout, Id for R.id, ResStyle for R.style, Drawable2 for R.drawable,
 * Anim for R.anim and ResString for R.string. Each field is assigned straight from the R field of
 * the same name, so it holds the same int, and SDK code can pass it wherever Android expects that
 * kind of resource id. The class has no methods, and nothing in it is computed beyond those
 * copies. Adding a resource for the SDK takes both the resource in the app and a matching field
 * here, and a field whose R entry is removed or renamed stops the build.
 */
package com.mivanor.wisepad.sdk;

import co.go.ralterix.R;

/**
 * The resources of the SDK's screens and dialogs, by kind. The SDK ships inside the app, so these
 * are the app's resource ids.
 */
public final class ResourceIds {

    /**
     * The private constructor keeps the class from being instantiated; every member is reached
     * statically, for example ResourceIds.Layout.ms_loginview.
     */
    private ResourceIds() {
    }

    /**
     * Layout resource ids, for Android calls that take a layout, such as LayoutInflater.inflate or
     * Activity.setContentView.
     */
    public static final class Layout {
        /**
         * Names here and in the other holders match their R entries exactly, including their
         * spelling, so each field still compiles against the R field it copies.
         */
        public static final int ms_application_cust_dialog = R.layout.ms_application_cust_dialog;
        public static final int ms_creditsale_progress_animatin = R.layout.ms_creditsale_progress_animatin;
        public static final int ms_customappdlg = R.layout.ms_customappdlg;
        public static final int ms_customdlg = R.layout.ms_customdlg;
        public static final int ms_custom_input_dlg = R.layout.ms_custom_input_dlg;
        public static final int ms_dialog_processing = R.layout.ms_dialog_processing;
        public static final int ms_layout_apkkit_dummy = R.layout.ms_layout_apkkit_dummy;
        public static final int ms_loginview = R.layout.ms_loginview;
        public static final int ms_voidsale_trx_detailsview = R.layout.ms_voidsale_trx_detailsview;
    }

    /**
     * View ids from the layouts above, looked up with findViewById; a lookup returns null when the
     * view tree it runs on does not contain that id.
     */
    public static final class Id {
        public static final int application_customdlg_BTN_no = R.id.application_customdlg_BTN_no;
        public static final int application_customdlg_BTN_yes = R.id.application_customdlg_BTN_yes;
        public static final int application_customdlg_TXT_Info = R.id.application_customdlg_TXT_Info;
        public static final int creditsale_LBL_Amtprefix = R.id.creditsale_LBL_Amtprefix;
        public static final int customapplicationdlg_BTN_cancel = R.id.customapplicationdlg_BTN_cancel;
        public static final int customapplicationdlg_LST_applications = R.id.customapplicationdlg_LST_applications;
        public static final int customapplicationdlg_TXT_title = R.id.customapplicationdlg_TXT_title;
        public static final int customdlg_BTN_no = R.id.customdlg_BTN_no;
        public static final int customdlg_BTN_yes = R.id.customdlg_BTN_yes;
        public static final int customdlg_sdk_BTN_no = R.id.customdlg_sdk_BTN_no;
        public static final int customdlg_sdk_BTN_yes = R.id.customdlg_sdk_BTN_yes;
        /**
         * The RLT_ ids sit beside the BTN_ ids of the same dialog as distinct views, so code that
         * reaches one of them does not get the other.
         */
        public static final int customdlg_sdk_RLT_no = R.id.customdlg_sdk_RLT_no;
        public static final int customdlg_sdk_RLT_yes = R.id.customdlg_sdk_RLT_yes;
        public static final int customdlg_sdk_TXT_Info = R.id.customdlg_sdk_TXT_Info;
        public static final int customdlg_sdk_TXT_title = R.id.customdlg_sdk_TXT_title;
        public static final int customdlg_sdk_view = R.id.customdlg_sdk_view;
        public static final int login_BTN_signin = R.id.login_BTN_signin;
        public static final int login_TXT_merchantid = R.id.login_TXT_merchantid;
        public static final int login_TXT_merchantpassword = R.id.login_TXT_merchantpassword;
        public static final int login_img_merchantid = R.id.login_img_merchantid;
        public static final int login_img_merchantpassword = R.id.login_img_merchantpassword;
        /**
         * These three step ids are separate views that the layouts declare, each with an id of its
         * own.
         */
        public static final int prog_step1 = R.id.prog_step1;
        public static final int prog_step2 = R.id.prog_step2;
        public static final int prog_step3 = R.id.prog_step3;
        public static final int progess_dlg_CPA_processing = R.id.progess_dlg_CPA_processing;
        public static final int progess_dlg_LBL_processing = R.id.progess_dlg_LBL_processing;
        public static final int progess_dlg_TXT_title = R.id.progess_dlg_TXT_title;
        public static final int topbar_IMG_position2 = R.id.topbar_IMG_position2;
        public static final int topbar_LBL_heading = R.id.topbar_LBL_heading;
        public static final int voidsaletxtdetails_BTN_next = R.id.voidsaletxtdetails_BTN_next;
        public static final int voidsaletxtdetails_LBL_AmtRs = R.id.voidsaletxtdetails_LBL_AmtRs;
        public static final int voidsaletxtdetails_LBL_AuthNo = R.id.voidsaletxtdetails_LBL_AuthNo;
        public static final int voidsaletxtdetails_LBL_RRNo = R.id.voidsaletxtdetails_LBL_RRNo;
        public static final int voidsaletxtdetails_LBL_TxDateTime = R.id.voidsaletxtdetails_LBL_TxDateTime;
        public static final int voidsaletxtdetails_LBL_last4digits = R.id.voidsaletxtdetails_LBL_last4digits;
    }

    /**
     * Style ids, for Android calls that take a style or theme resource, such as the theme argument
     * of a Dialog constructor.
     */
    public static final class ResStyle {
        public static final int StyleCustomDlg_white = R.style.StyleCustomDlg_white;
        public static final int StyleCustomProgressDlg_white = R.style.StyleCustomProgressDlg_white;
        public static final int styleCustDlg = R.style.styleCustDlg;
    }

    /**
     * Drawable ids, for calls such as ImageView.setImageResource or View.setBackgroundResource;
     * the _active and _inactive entries are separate images that come in pairs.
     */
    public static final class Drawable2 {
        public static final int ms_pin_img_active = R.drawable.ms_pin_img_active;
        public static final int ms_pin_img_inactive = R.drawable.ms_pin_img_inactive;
        public static final int ms_roundcircleblue = R.drawable.ms_roundcircleblue;
        public static final int ms_roundcirclelightgrey = R.drawable.ms_roundcirclelightgrey;
        public static final int ms_topbar_img_host_active = R.drawable.ms_topbar_img_host_active;
        public static final int ms_topbar_img_host_inactive = R.drawable.ms_topbar_img_host_inactive;
        public static final int ms_userid_img_active = R.drawable.ms_userid_img_active;
        public static final int ms_userid_img_inactive = R.drawable.ms_userid_img_inactive;
    }

    /**
     * An animation resource id, for AnimationUtils.loadAnimation, which inflates it into an
     * Animation that can then be started on a view.
     */
    public static final class Anim {
        public static final int ms_alpha_anim = R.anim.ms_alpha_anim;
    }

    /**
     * String resource ids, read with Context.getString or Resources.getString. Android picks the
     * text from the app's resources for the current locale, so the same id can yield different
     * text on different devices.
     */
    public static final class ResString {
        /**
         * For example, context.getString(ResourceIds.ResString.approved) returns the same text as
         * context.getString(R.string.approved), because both pass the same int.
         */
        public static final int approved = R.string.approved;
        public static final int bad_swipe = R.string.bad_swipe;
        public static final int battery_critically_low = R.string.battery_critically_low;
        public static final int battery_low = R.string.battery_low;
        public static final int bypass = R.string.bypass;
        public static final int call_your_bank = R.string.call_your_bank;
        public static final int cancel = R.string.cancel;
        public static final int canceled_please_try_again = R.string.canceled_please_try_again;
        public static final int card_inserted = R.string.card_inserted;
        public static final int cashback_not_supported = R.string.cashback_not_supported;
        public static final int comm_error = R.string.comm_error;
        public static final int comm_link_uninitialized = R.string.comm_link_uninitialized;
        public static final int command_not_available = R.string.command_not_available;
        public static final int crc_error = R.string.crc_error;
        public static final int decline = R.string.decline;
        public static final int device_busy = R.string.device_busy;
        public static final int device_no_response = R.string.device_no_response;
        public static final int enter_pin = R.string.enter_pin;
        public static final int fail_to_start_audio = R.string.fail_to_start_audio;
        public static final int fail_to_start_bluetooth_v2 = R.string.fail_to_start_bluetooth_v2;
        public static final int incorrect_pin = R.string.incorrect_pin;
        public static final int input_invalid = R.string.input_invalid;
        public static final int insert_card = R.string.insert_card;
        public static final int invalid_format = R.string.invalid_format;
        /**
         * The length stated in this name is only a string name. Nothing in this class checks PIN
         * input, so any rule must be enforced by the code that shows the message.
         */
        public static final int invalid_pin_input_should_be_4_digits_in_length = R.string.invalid_pin_input_should_be_4_digits_in_length;
        public static final int key_error = R.string.key_error;
        public static final int last_pin_try = R.string.last_pin_try;
        public static final int loginactivity_length_of_the_password_should_be_characters = R.string.loginactivity_length_of_the_password_should_be_characters;
        public static final int loginactivity_length_of_the_user_id_should_be_characters = R.string.loginactivity_length_of_the_user_id_should_be_characters;
        public static final int loginactivity_login = R.string.loginactivity_login;
        public static final int loginactivity_please_enter_a_valid_user_id_and_password = R.string.loginactivity_please_enter_a_valid_user_id_and_password;
        public static final int loginactivity_the_user_id_cannot_start_with_0 = R.string.loginactivity_the_user_id_cannot_start_with_0;
        public static final int mag_head_fail = R.string.mag_head_fail;
        /**
         * Long names like this one still resolve to one ordinary int id, so they cost nothing at
         * run time beyond the field.
         */
        public static final int mswisepadview_connecting_to_wisepad_if_its_taking_longer_than_usual_please_restart_the_wisepad_and_try_reconnecting = R.string.mswisepadview_connecting_to_wisepad_if_its_taking_longer_than_usual_please_restart_the_wisepad_and_try_reconnecting;
        public static final int mswisepadview_select_wisepad = R.string.mswisepadview_select_wisepad;
        public static final int mswisepadview_wisepad_not_connected_please_make_sure_that_the_wisepad_is_switched_on = R.string.mswisepadview_wisepad_not_connected_please_make_sure_that_the_wisepad_is_switched_on;
        public static final int no_card_detected = R.string.no_card_detected;
        public static final int no_pin = R.string.no_pin;
        public static final int not_accepted = R.string.not_accepted;
        public static final int ok = R.string.ok;
        public static final int out_of_range = R.string.out_of_range;
        public static final int pin_canceled = R.string.pin_canceled;
        public static final int pin_entered = R.string.pin_entered;
        public static final int pin_ok = R.string.pin_ok;
        public static final int pin_timeout = R.string.pin_timeout;
        public static final int pin_wrong_pin_length = R.string.pin_wrong_pin_length;
        public static final int please_enter_pin_on_wisepad_or_press_enter_green_key_to_bypass_pin = R.string.please_enter_pin_on_wisepad_or_press_enter_green_key_to_bypass_pin;
        public static final int please_select_app = R.string.please_select_app;
        public static final int please_use_chip_card = R.string.please_use_chip_card;
        public static final int processing = R.string.processing;
        public static final int refer_payment_device = R.string.refer_payment_device;
        public static final int remove_card = R.string.remove_card;
        public static final int select_account = R.string.select_account;
        public static final int transaction_app_fail = R.string.transaction_app_fail;
        public static final int transaction_application_blocked = R.string.transaction_application_blocked;
        public static final int transaction_cancel = R.string.transaction_cancel;
        public static final int transaction_capk_fail = R.string.transaction_capk_fail;
        public static final int transaction_card_blocked = R.string.transaction_card_blocked;
        public static final int transaction_card_not_supported = R.string.transaction_card_not_supported;
        public static final int transaction_condition_not_satisfied = R.string.transaction_condition_not_satisfied;
        public static final int transaction_declined = R.string.transaction_declined;
        public static final int transaction_device_error = R.string.transaction_device_error;
        public static final int transaction_icc_card_removed = R.string.transaction_icc_card_removed;
        public static final int transaction_invalid_icc_data = R.string.transaction_invalid_icc_data;
        public static final int transaction_missing_mandatory_data = R.string.transaction_missing_mandatory_data;
        public static final int transaction_no_emv_apps = R.string.transaction_no_emv_apps;
        public static final int transaction_not_icc = R.string.transaction_not_icc;
        public static final int transaction_terminated = R.string.transaction_terminated;
        public static final int try_again = R.string.try_again;
        public static final int unknown_error = R.string.unknown_error;
        public static final int use_mag_stripe = R.string.use_mag_stripe;
        public static final int void_sale = R.string.void_sale;
        public static final int voidsaleactivity_the_void_sale_transaction_was_not_processed_successfully_please_try_again = R.string.voidsaleactivity_the_void_sale_transaction_was_not_processed_successfully_please_try_again;
        public static final int wait = R.string.wait;
        public static final int waiting_for_card = R.string.waiting_for_card;
    }
}
