package com.evviza;

public final class R {
    private R() {
    }

    public static final class color {
        public static int colorPrimary = 2131099708;
        public static int colorPrimaryDark = 2131099709;
        public static int iconBackground = 2131099986;
        public static int splashscreen_background = 2131100969;

        private color() {
        }
    }

    public static final class drawable {
        public static int __node_modules_reactnativecountrypickermodal_lib_assets_images_close = 2131230794;
        public static int __node_modules_reactnativecountrypickermodal_lib_assets_images_closeios = 2131230795;
        public static int __node_modules_reactnativegoogleplacesautocomplete_images_powered_by_google_on_white = 2131230796;
        public static int __node_modules_reactnavigation_elements_lib_module_assets_backicon = 2131230797;
        public static int __node_modules_reactnavigation_elements_lib_module_assets_backiconmask = 2131230798;
        public static int __node_modules_reactnavigation_elements_lib_module_assets_clearicon = 2131230799;
        public static int __node_modules_reactnavigation_elements_lib_module_assets_closeicon = 2131230800;
        public static int __node_modules_reactnavigation_elements_lib_module_assets_searchicon = 2131230801;
        public static int addclient = 2131230882;
        public static int addproject = 2131230883;
        public static int assets_images_ben = 2131230899;
        public static int assets_images_cardpayment = 2131230900;
        public static int assets_images_christina = 2131230901;
        public static int assets_images_clayton = 2131230902;
        public static int assets_images_dylan = 2131230903;
        public static int assets_images_splashlogo = 2131230904;
        public static int assets_logoimages_adminconsultant = 2131230905;
        public static int assets_logoimages_autodetailing = 2131230906;
        public static int assets_logoimages_autorepairservice = 2131230907;
        public static int assets_logoimages_cleanercleaningservices = 2131230908;
        public static int assets_logoimages_coach = 2131230909;
        public static int assets_logoimages_consultantfreelancer = 2131230910;
        public static int assets_logoimages_designerillustrator = 2131230911;
        public static int assets_logoimages_gamerimg = 2131230912;
        public static int assets_logoimages_gmail = 2131230913;
        public static int assets_logoimages_handymanimg = 2131230914;
        public static int assets_logoimages_landscaper = 2131230915;
        public static int assets_logoimages_massagetherapist = 2131230916;
        public static int assets_logoimages_movingservices = 2131230917;
        public static int assets_logoimages_nutritionistimg = 2131230918;
        public static int assets_logoimages_painter = 2131230919;
        public static int assets_logoimages_personaltrainer = 2131230920;
        public static int assets_logoimages_pestcontrol = 2131230921;
        public static int assets_logoimages_photographer = 2131230922;
        public static int assets_logoimages_podcasterimg = 2131230923;
        public static int assets_logoimages_repairs = 2131230924;
        public static int assets_logoimages_softwareengineer = 2131230925;
        public static int assets_logoimages_videographer = 2131230926;
        public static int assets_logoimages_writercopywriter = 2131230927;
        public static int assets_logoimages_yoga = 2131230928;
        public static int attachment = 2131230930;
        public static int back = 2131230939;
        public static int cards = 2131230972;
        public static int checkcircle = 2131230979;
        public static int client = 2131230984;
        public static int convert = 2131231032;
        public static int eelogoblur = 2131231056;
        public static int ic_launcher_background = 2131231269;
        public static int invoice = 2131231676;
        public static int logoinvoice = 2131231704;
        public static int moneyload = 2131231754;
        public static int node_modules_reactnavigation_elements_lib_module_assets_backicon = 2131231812;
        public static int node_modules_reactnavigation_elements_lib_module_assets_backiconmask = 2131231813;
        public static int node_modules_reactnavigation_elements_lib_module_assets_clearicon = 2131231814;
        public static int node_modules_reactnavigation_elements_lib_module_assets_closeicon = 2131231815;
        public static int node_modules_reactnavigation_elements_lib_module_assets_searchicon = 2131231816;
        public static int novo = 2131231830;
        public static int preview = 2131231858;
        public static int reactionhate = 2131231865;
        public static int reactionlike = 2131231866;
        public static int reactionlove = 2131231867;
        public static int reactionnegative = 2131231868;
        public static int reactionneutral = 2131231869;
        public static int rn_edit_text_material = 2131231874;
        public static int send = 2131231888;
        public static int sendcircle = 2131231889;
        public static int splashscreen_logo = 2131231905;
        public static int src_images_pngs_cards = 2131231907;
        public static int src_images_pngs_eelogoblur = 2131231908;
        public static int src_images_pngs_novo = 2131231909;
        public static int tb = 2131231918;
        public static int trash = 2131231934;
        public static int v2_screens_onboarding_assets_notifications = 2131231947;
        public static int xcircle = 2131231963;

        private drawable() {
        }
    }

    public static final class id {
        public static int tv_result = 2131296256;

        private id() {
        }
    }

    public static final class integer {
        public static int react_native_dev_server_port = 2131427408;

        private integer() {
        }
    }

    public static final class layout {
        public static int netwrok_check = 2131492864;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131755008;
        public static int ic_launcher_foreground = 2131755009;
        public static int ic_launcher_round = 2131755010;

        private mipmap() {
        }
    }

    public static final class raw {
        public static int __node_modules_reactnativevectoricons_ionicons_fonts_ionicons = 2131886080;
        public static int assets_fonts_poppins_bold = 2131886081;
        public static int assets_fonts_poppins_light = 2131886082;
        public static int assets_fonts_poppins_medium = 2131886083;
        public static int assets_fonts_poppins_regular = 2131886084;
        public static int keep = 2131886090;

        private raw() {
        }
    }

    public static final class string {
        public static int app_name = 2131951655;
        public static int com_google_firebase_crashlytics_mapping_file_id = 2131951711;
        public static int com_google_firebase_crashlytics_version_control_info = 2131951712;
        public static int default_web_client_id = 2131951796;
        public static int expo_runtime_version = 2131951801;
        public static int expo_splash_screen_resize_mode = 2131951802;
        public static int expo_splash_screen_status_bar_translucent = 2131951803;
        public static int facebook_app_id = 2131951809;
        public static int facebook_client_token = 2131951810;
        public static int fb_login_protocol_scheme = 2131951814;
        public static int firebase_database_url = 2131951826;
        public static int freshchat_file_provider_authority = 2131951964;
        public static int gcm_defaultSenderId = 2131952031;
        public static int google_api_key = 2131952036;
        public static int google_app_id = 2131952037;
        public static int google_crash_reporting_api_key = 2131952038;
        public static int google_storage_bucket = 2131952039;
        public static int project_id = 2131952213;
        public static int react_native_dev_server_ip = 2131952217;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2132017165;
        public static int Theme_App_SplashScreen = 2132017822;

        private style() {
        }
    }
}
