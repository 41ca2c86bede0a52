package com.melvalio.ftpservice;

public final class R {
  private R() {}

  public static final class color {
    public static int activated_item_foreground = 0x7f06001b;

    public static int alert_danger_color = 0x7f06001c;

    public static int alert_danger_color_as_background = 0x7f06001d;

    public static int appBackgroundColor = 0x7f060020;

    public static int bg_red_alpha_12 = 0x7f060026;

    public static int black = 0x7f060028;

    public static int blue_gradient_end = 0x7f06002a;

    public static int blue_gradient_start = 0x7f06002b;

    public static int brown = 0x7f060034;

    public static int button_bg_light_red = 0x7f060039;

    public static int button_text_color = 0x7f06003c;

    public static int colorWindowBackground = 0x7f060045;

    public static int containerColor = 0x7f06005f;

    public static int cool_blue = 0x7f060061;

    public static int cool_green = 0x7f060062;

    public static int cool_pink = 0x7f060063;

    public static int default_accent_color = 0x7f060066;

    public static int default_app_icon_color = 0x7f060067;

    public static int default_background_color = 0x7f060068;

    public static int default_primary_color = 0x7f060069;

    public static int default_text_color = 0x7f06006a;

    public static int default_widget_bg_color = 0x7f06006b;

    public static int default_widget_text_color = 0x7f06006c;

    public static int disable_color = 0x7f060097;

    public static int font_primary_color = 0x7f0600a4;

    public static int gentle_sky_blue = 0x7f0600a7;

    public static int gray_color = 0x7f0600a9;

    public static int green_bright_lime = 0x7f0600ab;

    public static int green_dark = 0x7f0600ac;

    public static int green_gradient_end = 0x7f0600ad;

    public static int green_gradient_start = 0x7f0600ae;

    public static int grey10_alpha_50 = 0x7f0600af;

    public static int grey10_alpha_80 = 0x7f0600b0;

    public static int grey_100 = 0x7f0600b1;

    public static int grey_200 = 0x7f0600b2;

    public static int grey_300 = 0x7f0600b3;

    public static int grey_400 = 0x7f0600b4;

    public static int grey_50 = 0x7f0600b5;

    public static int grey_500 = 0x7f0600b6;

    public static int grey_600 = 0x7f0600b7;

    public static int grey_700 = 0x7f0600b9;

    public static int grey_800 = 0x7f0600ba;

    public static int grey_900 = 0x7f0600bb;

    public static int grey_gradient_end = 0x7f0600bc;

    public static int grey_gradient_start = 0x7f0600bd;

    public static int heading_color = 0x7f0600be;

    public static int indigo_200 = 0x7f0600c4;

    public static int indigo_500 = 0x7f0600c5;

    public static int indigo_800 = 0x7f0600c6;

    public static int light_blue = 0x7f0600c7;

    public static int light_blue_200 = 0x7f0600c8;

    public static int light_blue_700 = 0x7f0600c9;

    public static int light_blue_gradient_end = 0x7f0600ca;

    public static int light_blue_gradient_start = 0x7f0600cb;

    public static int light_red = 0x7f0600cd;

    public static int low_black = 0x7f0600ce;

    public static int nav_bg = 0x7f0604d1;

    public static int orange_fiery = 0x7f0604d5;

    public static int orange_gradient_end = 0x7f0604d6;

    public static int orange_gradient_start = 0x7f0604d7;

    public static int orange_vibrant = 0x7f0604d8;

    public static int outline_color = 0x7f0604d9;

    public static int paragraphColor = 0x7f0604da;

    public static int pressed_item_foreground = 0x7f0604de;

    public static int primaryColor = 0x7f0604df;

    public static int primary_color = 0x7f0604e0;

    public static int purple = 0x7f0604ea;

    public static int purple_700 = 0x7f0604eb;

    public static int purple_gradient_end = 0x7f0604ec;

    public static int purple_gradient_start = 0x7f0604ed;

    public static int red_400 = 0x7f0604ef;

    public static int red_700 = 0x7f0604f0;

    public static int red_bright_coral = 0x7f0604f1;

    public static int red_dark_gradient_end = 0x7f0604f2;

    public static int red_dark_gradient_start = 0x7f0604f3;

    public static int red_gradient_end = 0x7f0604f4;

    public static int red_gradient_start = 0x7f0604f5;

    public static int secondaryColor = 0x7f0604f8;

    public static int secondary_button_color = 0x7f0604f9;

    public static int sky_blue = 0x7f060501;

    public static int sub_heading_color = 0x7f060502;

    public static int successColor = 0x7f060503;

    public static int surfaceColor = 0x7f060505;

    public static int surface_grey = 0x7f060506;

    public static int tagline_color = 0x7f06050d;

    public static int teal_700 = 0x7f06050e;

    public static int testing_gradient_end = 0x7f06050f;

    public static int testing_gradient_start = 0x7f060510;

    public static int textColorPrimary = 0x7f060511;

    public static int textColorSecondary = 0x7f060512;

    public static int textColorTypo = 0x7f060513;

    public static int transparent = 0x7f060520;

    public static int white = 0x7f060524;

    public static int white_gradient_end = 0x7f060525;

    public static int white_gradient_start = 0x7f060526;

    public static int yellow = 0x7f06052c;

    public static int yellow_gradient_end = 0x7f06052d;

    public static int yellow_gradient_start = 0x7f06052e;

    private color() {}
  }

  public static final class drawable {
    public static int ic_ftp_light = 0x7f08025f;

    private drawable() {}
  }

  public static final class font {
    public static int batmfa__ = 0x7f090000;

    public static int batmfo__ = 0x7f090001;

    public static int digi = 0x7f090002;

    public static int digib = 0x7f090003;

    public static int digii = 0x7f090004;

    public static int digit = 0x7f090005;

    public static int switzer_medium = 0x7f09000a;

    public static int switzer_regular = 0x7f09000b;

    public static int switzer_semi_bold = 0x7f09000c;

    private font() {}
  }

  public static final class string {
    public static int FTP_SERVER_KEYSTORE_PASSWORD = 0x7f140000;

    public static int channel_description_ftp = 0x7f1400f7;

    public static int channel_name_ftp = 0x7f1400f8;

    public static int error = 0x7f1401e9;

    public static int field_empty = 0x7f140279;

    public static int file_manager_pro = 0x7f14027e;

    public static int ftp = 0x7f1402cc;

    public static int ftp_command_FEAT = 0x7f1402cd;

    public static int ftp_connection = 0x7f1402ce;

    public static int ftp_error_AVBL_accessdenied = 0x7f1402cf;

    public static int ftp_error_AVBL_isafile = 0x7f1402d0;

    public static int ftp_error_AVBL_missing = 0x7f1402d1;

    public static int ftp_error_AVBL_notimplemented = 0x7f1402d2;

    public static int ftp_login = 0x7f1402d3;

    public static int ftp_no_wifi = 0x7f1402d4;

    public static int ftp_notif_starting = 0x7f1402d5;

    public static int ftp_notif_starting_title = 0x7f1402d6;

    public static int ftp_notif_stop_server = 0x7f1402d7;

    public static int ftp_notif_text = 0x7f1402d8;

    public static int ftp_notif_title = 0x7f1402d9;

    public static int ftp_path_change_error_invalid = 0x7f1402da;

    public static int ftp_path_change_success = 0x7f1402db;

    public static int ftp_port = 0x7f1402dc;

    public static int ftp_port_change_error_invalid = 0x7f1402dd;

    public static int ftp_port_change_success = 0x7f1402de;

    public static int ftp_port_edit_menu_title = 0x7f1402df;

    public static int ftp_preference_saf_filesystem = 0x7f1402e0;

    public static int ftp_preference_saf_filesystem_title = 0x7f1402e1;

    public static int ftp_prompt_accept_first_start_saf_access_title = 0x7f1402e2;

    public static int ftp_prompt_restart_server = 0x7f1402e3;

    public static int ftp_seconds = 0x7f1402e4;

    public static int ftp_server_fallback_path_reset_prompt = 0x7f1402e6;

    public static int ftp_server_open_settings = 0x7f1402e9;

    public static int ftp_server_prompt_connect_to_network = 0x7f1402ea;

    public static int ftp_server_reset_notify = 0x7f1402eb;

    public static int ftp_server_root_filesystem_warning = 0x7f1402ec;

    public static int ftp_server_root_unavailable = 0x7f1402ed;

    public static int ftp_status_no_connection = 0x7f1402f3;

    public static int ftp_status_not_running = 0x7f1402f4;

    public static int ftp_status_running = 0x7f1402f5;

    public static int ftp_status_secure_connection = 0x7f1402f6;

    public static int ftp_status_title = 0x7f1402f7;

    public static int ftp_timeout = 0x7f1402f8;

    public static int ftps_connection = 0x7f1402f9;

    public static int protocol_ftp = 0x7f140552;

    public static int protocol_ftps = 0x7f140553;

    public static int protocol_ssh = 0x7f140554;

    public static int start_ftp = 0x7f140656;

    public static int stop_ftp = 0x7f140662;

    public static int unknown_error = 0x7f14073d;

    public static int value_copied_to_clipboard_show = 0x7f140774;

    private string() {}
  }

  public static final class style {
    public static int AddRippleEffect = 0x7f150003;

    public static int AlertDialogCustom = 0x7f150006;

    public static int App_Custom_Indicator = 0x7f150010;

    public static int BaseBottomSheetDialog = 0x7f150297;

    public static int BottomNavigationBar = 0x7f150298;

    public static int BottomSheet = 0x7f150299;

    public static int BottomSheetDialogTheme = 0x7f15029b;

    public static int CustomActionModeStyle = 0x7f1502a2;

    public static int CustomBottomSheetDialogTheme = 0x7f1502a3;

    public static int CustomBottomSheetStyle = 0x7f1502a4;

    public static int CustomCardViewStyle = 0x7f1502a5;

    public static int CustomSwitch = 0x7f1502a6;

    public static int Description = 0x7f1502a8;

    public static int DescriptionHeading = 0x7f1502a9;

    public static int Details = 0x7f1502aa;

    public static int FileManager = 0x7f1502d1;

    public static int FullScreenDialog = 0x7f1502d4;

    public static int Heading = 0x7f1502d5;

    public static int Heading3 = 0x7f1502d6;

    public static int Headline = 0x7f1502d7;

    public static int Headline1 = 0x7f1502d8;

    public static int Headline2 = 0x7f1502d9;

    public static int IndicatorColor = 0x7f1502da;

    public static int Paragraph = 0x7f150302;

    public static int RemoveRippleEffect = 0x7f150313;

    public static int RoundRippleEffect = 0x7f150314;

    public static int SectionHeading = 0x7f150326;

    public static int ShapeAppearanceOverlay_App_CornerSize50Percent = 0x7f15035b;

    public static int ShapeAppearanceOverlay_RoundedImage = 0x7f15036f;

    public static int ShapeAppearanceOverlay_RoundedImage50 = 0x7f150370;

    public static int ShapeAppearanceOverlay_card_custom_corners = 0x7f150371;

    public static int SubHeading = 0x7f150376;

    public static int TabLayout = 0x7f150377;

    public static int TimerTextView = 0x7f1504d7;

    public static int Widget_FileManager_Slider = 0x7f150535;

    public static int longText = 0x7f150660;

    public static int popupMenuStyle = 0x7f150663;

    public static int tagLine = 0x7f150665;

    public static int typography = 0x7f15066a;

    private style() {}
  }
}
