package com.lorrivio.faceswaq;

public final class R {
    private R() {
    }

    public static final class color {
        public static int black = 2131099681;
        public static int color_bg = 2131099699;
        public static int color_bg_item_premium_selected = 2131099700;
        public static int color_bg_item_premium_unselected = 2131099701;
        public static int color_black_900 = 2131099702;
        public static int color_button_generate_regular = 2131099703;
        public static int color_card_main = 2131099704;
        public static int color_main = 2131099705;
        public static int color_text_generate_regular = 2131099706;
        public static int ic_launcher_background = 2131099791;
        public static int white = 2131100287;

        private color() {
        }
    }

    public static final class dimen {
        public static int button_padding_ver = 2131165929;
        public static int font_size_button = 2131166047;
        public static int font_size_title = 2131166048;
        public static int size_icon = 2131166462;
        public static int toolbar_height = 2131166476;
        public static int toolbar_padding_hoz = 2131166477;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int bg_black50p_gradient = 2131230841;
        public static int bg_btn_recommend_20p = 2131230842;
        public static int bg_corner_top_wite = 2131230843;
        public static int bg_create_enable = 2131230844;
        public static int bg_editext = 2131230845;
        public static int bg_feature_premium = 2131230846;
        public static int bg_item_premium_regular = 2131230847;
        public static int bg_item_premium_selected = 2131230848;
        public static int bg_premium_button = 2131230849;
        public static int bg_pro = 2131230850;
        public static int bg_select_result_regular = 2131230851;
        public static int bg_select_result_select = 2131230852;
        public static int bg_text_best_price = 2131230853;
        public static int bg_text_best_price_regular = 2131230854;
        public static int bg_text_premium = 2131230855;
        public static int bg_upload_image_template = 2131230856;
        public static int bg_white10_round30_stroke1 = 2131230857;
        public static int bn_color_selector = 2131230858;
        public static int button_premium = 2131230867;
        public static int custom_bg_add_image = 2131230910;
        public static int custom_bg_ads = 2131230911;
        public static int custom_bg_button_change_photo = 2131230912;
        public static int custom_bg_generate_regular = 2131230913;
        public static int default_dot = 2131230914;
        public static int ic_15_s = 2131231001;
        public static int ic_add = 2131231002;
        public static int ic_add_face = 2131231003;
        public static int ic_animator = 2131231004;
        public static int ic_arrow_bottom = 2131231005;
        public static int ic_arrow_convert = 2131231006;
        public static int ic_arrow_right = 2131231007;
        public static int ic_back = 2131231008;
        public static int ic_camera = 2131231009;
        public static int ic_checked = 2131231010;
        public static int ic_close = 2131231012;
        public static int ic_crown = 2131231013;
        public static int ic_delete_circle = 2131231014;
        public static int ic_dimond = 2131231015;
        public static int ic_edit = 2131231016;
        public static int ic_empty = 2131231017;
        public static int ic_facebook = 2131231018;
        public static int ic_flag_ai = 2131231019;
        public static int ic_flip = 2131231020;
        public static int ic_folder = 2131231021;
        public static int ic_full_image = 2131231022;
        public static int ic_gallery = 2131231023;
        public static int ic_icon_feedback = 2131231024;
        public static int ic_icon_no_ads = 2131231025;
        public static int ic_icon_policy = 2131231026;
        public static int ic_icon_share = 2131231027;
        public static int ic_instagram = 2131231028;
        public static int ic_launcher_background = 2131231030;
        public static int ic_loading_image = 2131231031;
        public static int ic_loading_temp = 2131231032;
        public static int ic_messenger = 2131231036;
        public static int ic_more = 2131231037;
        public static int ic_multiple_face = 2131231042;
        public static int ic_no_internet = 2131231043;
        public static int ic_noti_fail = 2131231044;
        public static int ic_pause_audio = 2131231045;
        public static int ic_photos = 2131231046;
        public static int ic_play_audio = 2131231047;
        public static int ic_single_face = 2131231048;
        public static int ic_sound_off = 2131231049;
        public static int ic_sound_on = 2131231050;
        public static int ic_tick_circle = 2131231051;
        public static int ic_tick_premium = 2131231052;
        public static int ic_tool = 2131231053;
        public static int ic_unchecked = 2131231054;
        public static int ic_upload = 2131231055;
        public static int ic_upload_image = 2131231056;
        public static int ic_user = 2131231057;
        public static int ic_user_face = 2131231058;
        public static int ic_video = 2131231059;
        public static int ic_video_play = 2131231060;
        public static int ic_vip_premium = 2131231061;
        public static int ic_vip_pro = 2131231062;
        public static int ic_whatsapp = 2131231063;
        public static int ic_x = 2131231064;
        public static int logo = 2131231065;
        public static int selected_dot = 2131231116;
        public static int tab_selector = 2131231117;

        private drawable() {
        }
    }

    public static final class font {
        public static int roboto_medium = 2131296256;
        public static int roboto_regular = 2131296258;
        public static int russo_one = 2131296259;

        private font() {
        }
    }

    public static final class id {
        public static int animationPremium = 2131361888;
        public static int animationSplash = 2131361889;
        public static int animation_view = 2131361890;
        public static int bottomNavigation = 2131361908;
        public static int btnApply = 2131361919;
        public static int btnBack = 2131361920;
        public static int btnChooseVideo = 2131361921;
        public static int btnClose = 2131361922;
        public static int btnCreate = 2131361923;
        public static int btnDownload = 2131361924;
        public static int btnEdit = 2131361925;
        public static int btnFaceGallery = 2131361926;
        public static int btnFacebook = 2131361927;
        public static int btnFeedback = 2131361928;
        public static int btnFlip = 2131361929;
        public static int btnFullImage = 2131361930;
        public static int btnGotoPremium = 2131361931;
        public static int btnInstagram = 2131361932;
        public static int btnMessenger = 2131361933;
        public static int btnMonthly = 2131361934;
        public static int btnMore = 2131361935;
        public static int btnMultipleFaces = 2131361936;
        public static int btnOke = 2131361937;
        public static int btnPolicy = 2131361938;
        public static int btnPremium = 2131361939;
        public static int btnRefresh = 2131361940;
        public static int btnResult = 2131361941;
        public static int btnSeeAll = 2131361942;
        public static int btnShareFriend = 2131361943;
        public static int btnSingleFace = 2131361944;
        public static int btnSound = 2131361945;
        public static int btnSub = 2131361946;
        public static int btnTool = 2131361947;
        public static int btnUploadCartoon = 2131361948;
        public static int btnVideo = 2131361949;
        public static int btnWatchAds = 2131361950;
        public static int btnWeekly = 2131361951;
        public static int btnWhatsapp = 2131361952;
        public static int btnX = 2131361953;
        public static int btnYearly = 2131361954;
        public static int btn_try = 2131361955;
        public static int btnremoveAds = 2131361956;
        public static int cardAddAudio = 2131361963;
        public static int cardAddPhoto = 2131361964;
        public static int imgAdd = 2131362149;
        public static int imgAddFace = 2131362150;
        public static int imgAudio = 2131362151;
        public static int imgAvatar = 2131362152;
        public static int imgCameraPhotos = 2131362153;
        public static int imgCheckMonthly = 2131362154;
        public static int imgCheckWeekly = 2131362155;
        public static int imgCheckYearly = 2131362156;
        public static int imgClose = 2131362157;
        public static int imgDelete = 2131362158;
        public static int imgFace = 2131362159;
        public static int imgFaceBottom = 2131362160;
        public static int imgFaceOrignal = 2131362161;
        public static int imgFaceTop = 2131362162;
        public static int imgGallery = 2131362163;
        public static int imgIntro = 2131362164;
        public static int imgOriginal = 2131362165;
        public static int imgPhoto = 2131362166;
        public static int imgResult = 2131362167;
        public static int imgSlide = 2131362168;
        public static int imgSong = 2131362169;
        public static int imgTick = 2131362170;
        public static int imgTool = 2131362171;
        public static int imgUpload = 2131362172;
        public static int imgUser = 2131362173;
        public static int imgVideo = 2131362174;
        public static int iv_flag_ai = 2131362184;
        public static int layoutAddAudio = 2131362190;
        public static int layoutAddPhoto = 2131362191;
        public static int layoutBottom = 2131362192;
        public static int layoutEmpty = 2131362193;
        public static int layoutFaceBottom = 2131362194;
        public static int layoutFaceTop = 2131362195;
        public static int layoutNoInternet = 2131362196;
        public static int layoutParent1 = 2131362197;
        public static int layoutParent2 = 2131362198;
        public static int layoutPro = 2131362199;
        public static int layoutResult = 2131362200;
        public static int layoutShare = 2131362201;
        public static int layoutTemplate1 = 2131362202;
        public static int layoutTemplate2 = 2131362203;
        public static int ly_root = 2131362213;
        public static int photoView = 2131362312;
        public static int playerView = 2131362314;
        public static int rvAddFace = 2131362331;
        public static int rvAnimators = 2131362332;
        public static int rvGallery = 2131362333;
        public static int rvGalleyMain = 2131362334;
        public static int rvItems = 2131362335;
        public static int rvPhotos = 2131362336;
        public static int rvTool = 2131362337;
        public static int rvVideos = 2131362338;
        public static int spin_kit = 2131362381;
        public static int tabLayout = 2131362405;
        public static int toolbar = 2131362446;
        public static int txtBestPrice = 2131362458;
        public static int txtButton = 2131362459;
        public static int txtCameraPhotos = 2131362460;
        public static int txtContent = 2131362461;
        public static int txtContentSorry = 2131362462;
        public static int txtLoading = 2131362463;
        public static int txtMonthly = 2131362464;
        public static int txtMonthlyPrice = 2131362465;
        public static int txtMonthlyPrice2 = 2131362466;
        public static int txtResult1 = 2131362467;
        public static int txtResult2 = 2131362468;
        public static int txtSorry = 2131362469;
        public static int txtTitle = 2131362470;
        public static int txtTitle1 = 2131362471;
        public static int txtTitle2 = 2131362472;
        public static int txtTitleAddAudio = 2131362473;
        public static int txtTitleAddPhoto = 2131362474;
        public static int txtTitleLoadingDialog = 2131362475;
        public static int txtTitleResult = 2131362476;
        public static int txtWeekly = 2131362477;
        public static int txtWeeklyPrice = 2131362478;
        public static int txtWeeklyPrice2 = 2131362479;
        public static int txtYearly = 2131362480;
        public static int txtYearlyPrice = 2131362481;
        public static int txtYearlyPrice2 = 2131362482;
        public static int view = 2131362491;
        public static int viewPager = 2131362492;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_animator = 2131558428;
        public static int activity_choose_audio_animator = 2131558429;
        public static int activity_choose_face = 2131558430;
        public static int activity_choose_face_animator = 2131558431;
        public static int activity_choose_face_single = 2131558432;
        public static int activity_choose_face_video = 2131558433;
        public static int activity_choose_parents = 2131558434;
        public static int activity_face_gallery = 2131558435;
        public static int activity_full_image = 2131558436;
        public static int activity_generate = 2131558437;
        public static int activity_generate2 = 2131558438;
        public static int activity_generate_baby = 2131558439;
        public static int activity_generate_video = 2131558440;
        public static int activity_main = 2131558441;
        public static int activity_photos = 2131558442;
        public static int activity_premium = 2131558443;
        public static int activity_result_gallery = 2131558444;
        public static int activity_saved = 2131558445;
        public static int activity_saved_video = 2131558446;
        public static int activity_settings = 2131558447;
        public static int activity_splash = 2131558448;
        public static int activity_upload_image = 2131558449;
        public static int activity_videos = 2131558450;
        public static int dialog_fail = 2131558474;
        public static int dialog_loading = 2131558475;
        public static int fragment_ads_premium = 2131558488;
        public static int fragment_choose_video = 2131558489;
        public static int fragment_gallery = 2131558490;
        public static int fragment_option_face_swap_photo = 2131558491;
        public static int fragment_tools = 2131558492;
        public static int layout_dialog_loading_ads = 2131558493;
        public static int layout_item_animator = 2131558494;
        public static int layout_item_camera_photos = 2131558495;
        public static int layout_item_face = 2131558496;
        public static int layout_item_face_gallery = 2131558497;
        public static int layout_item_face_swap_main = 2131558498;
        public static int layout_item_list_animator = 2131558499;
        public static int layout_item_list_photo = 2131558500;
        public static int layout_item_main_gallery = 2131558501;
        public static int layout_item_photo = 2131558502;
        public static int layout_item_result_gallery = 2131558503;
        public static int layout_item_tool = 2131558504;
        public static int layout_no_internet = 2131558505;
        public static int layout_upload_image = 2131558506;
        public static int slide_item = 2131558578;
        public static int slide_item_baby = 2131558579;

        private layout() {
        }
    }

    public static final class menu {
        public static int menu_bottom_navigation = 2131623936;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131689472;
        public static int ic_launcher_foreground = 2131689473;
        public static int ic_launcher_round = 2131689474;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131886108;
        public static int com_google_firebase_crashlytics_mapping_file_id = 2131886117;
        public static int facebook_app_id = 2131886216;
        public static int facebook_client_token = 2131886217;
        public static int fb_login_protocol_scheme = 2131886218;
        public static int fb_token = 2131886219;
        public static int gcm_defaultSenderId = 2131886221;
        public static int google_api_key = 2131886222;
        public static int google_app_id = 2131886223;
        public static int google_crash_reporting_api_key = 2131886224;
        public static int google_storage_bucket = 2131886225;
        public static int pkg = 2131886316;
        public static int pkg2 = 2131886317;
        public static int project_id = 2131886318;
        public static int txt_15_s = 2131886321;
        public static int txt_add_audio = 2131886322;
        public static int txt_add_face = 2131886323;
        public static int txt_add_photo = 2131886324;
        public static int txt_animators = 2131886325;
        public static int txt_apply = 2131886326;
        public static int txt_best_price = 2131886327;
        public static int txt_camera = 2131886328;
        public static int txt_change_audio = 2131886329;
        public static int txt_change_photo = 2131886330;
        public static int txt_choose_face = 2131886331;
        public static int txt_choose_type_face_swap = 2131886332;
        public static int txt_choose_video = 2131886333;
        public static int txt_content_sorry = 2131886334;
        public static int txt_create = 2131886335;
        public static int txt_credits = 2131886336;
        public static int txt_done = 2131886337;
        public static int txt_download = 2131886338;
        public static int txt_edit = 2131886339;
        public static int txt_face_gallery = 2131886340;
        public static int txt_face_swap_premium = 2131886341;
        public static int txt_facebook = 2131886342;
        public static int txt_file_not = 2131886343;
        public static int txt_generate = 2131886344;
        public static int txt_generated = 2131886345;
        public static int txt_go_unlimited = 2131886346;
        public static int txt_google_play_subscription = 2131886347;
        public static int txt_instagram = 2131886348;
        public static int txt_messenger = 2131886349;
        public static int txt_monthly = 2131886350;
        public static int txt_more = 2131886351;
        public static int txt_multiple_face = 2131886352;
        public static int txt_my_creation = 2131886353;
        public static int txt_network_error = 2131886354;
        public static int txt_original = 2131886355;
        public static int txt_photos = 2131886356;
        public static int txt_policy_sub = 2131886357;
        public static int txt_premium_1 = 2131886358;
        public static int txt_premium_2 = 2131886359;
        public static int txt_premium_3 = 2131886360;
        public static int txt_premium_4 = 2131886361;
        public static int txt_result_gallery = 2131886362;
        public static int txt_saved = 2131886363;
        public static int txt_select_image = 2131886364;
        public static int txt_select_result = 2131886365;
        public static int txt_settings = 2131886366;
        public static int txt_share_to = 2131886367;
        public static int txt_single_face = 2131886368;
        public static int txt_sorry = 2131886369;
        public static int txt_title_premium_1 = 2131886370;
        public static int txt_title_premium_2 = 2131886371;
        public static int txt_title_premium_3 = 2131886372;
        public static int txt_title_premium_4 = 2131886373;
        public static int txt_try_for_free = 2131886374;
        public static int txt_upload_an_image = 2131886375;
        public static int txt_upload_image = 2131886376;
        public static int txt_upload_mother_father = 2131886377;
        public static int txt_watch_ads = 2131886378;
        public static int txt_weekly = 2131886379;
        public static int txt_whatsapp = 2131886380;
        public static int txt_x = 2131886381;
        public static int txt_yearly = 2131886382;

        private string() {
        }
    }

    public static final class style {
        public static int AppBottomSheetDialogFaceSwap = 2131951624;
        public static int AppModalStyle = 2131951625;
        public static int Base_Theme_FaceSwap = 2131951708;
        public static int Base_Theme_FaceSwap3 = 2131951709;
        public static int BottomNavigationView = 2131951893;
        public static int Theme_FaceSwap = 2131952220;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132082688;
        public static int data_extraction_rules = 2132082690;
        public static int network_security_config = 2132082691;
        public static int provider_paths = 2132082692;

        private xml() {
        }
    }
}
