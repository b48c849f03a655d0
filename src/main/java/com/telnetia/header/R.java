package com.telnetia.header;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static final int fastScrollEnabled = 2130968739;
    public static final int fastScrollHorizontalThumbDrawable = 2130968740;
    public static final int fastScrollHorizontalTrackDrawable = 2130968741;
    public static final int fastScrollVerticalThumbDrawable = 2130968742;
    public static final int fastScrollVerticalTrackDrawable = 2130968743;
    public static final int font = 2130968760;
    public static final int fontProviderAuthority = 2130968762;
    public static final int fontProviderCerts = 2130968763;
    public static final int fontProviderFetchStrategy = 2130968764;
    public static final int fontProviderFetchTimeout = 2130968765;
    public static final int fontProviderPackage = 2130968766;
    public static final int fontProviderQuery = 2130968767;
    public static final int fontStyle = 2130968768;
    public static final int fontWeight = 2130968769;
    public static final int layoutManager = 2130968803;
    public static final int reverseLayout = 2130968979;
    public static final int spanCount = 2130969003;
    public static final int stackFromEnd = 2130969064;
  }

  public static final class bool {
    private bool() {}

    public static final int abc_action_bar_embed_tabs = 2131034112;
  }

  public static final class color {
    private color() {}

    public static final int notification_action_color_filter = 2131099763;
    public static final int notification_icon_bg_color = 2131099764;
    public static final int ripple_material_light = 2131099776;
    public static final int secondary_text_default_material_light = 2131099778;
  }

  public static final class dimen {
    private dimen() {}

    public static final int compat_button_inset_horizontal_material = 2131165263;
    public static final int compat_button_inset_vertical_material = 2131165264;
    public static final int compat_button_padding_horizontal_material = 2131165265;
    public static final int compat_button_padding_vertical_material = 2131165266;
    public static final int compat_control_corner_material = 2131165267;
    public static final int def_height = 2131165268;
    public static final int dp_10 = 2131165309;
    public static final int dp_4 = 2131165310;
    public static final int dp_40 = 2131165311;
    public static final int dp_72 = 2131165312;
    public static final int fastscroll_default_thickness = 2131165314;
    public static final int fastscroll_margin = 2131165315;
    public static final int fastscroll_minimum_range = 2131165316;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165328;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131165329;
    public static final int item_touch_helper_swipe_escape_velocity = 2131165330;
    public static final int notification_action_icon_size = 2131165367;
    public static final int notification_action_text_size = 2131165368;
    public static final int notification_big_circle_margin = 2131165369;
    public static final int notification_content_margin_start = 2131165370;
    public static final int notification_large_icon_height = 2131165371;
    public static final int notification_large_icon_width = 2131165372;
    public static final int notification_main_column_padding_top = 2131165373;
    public static final int notification_media_narrow_margin = 2131165374;
    public static final int notification_right_icon_size = 2131165375;
    public static final int notification_right_side_padding_top = 2131165376;
    public static final int notification_small_icon_background_padding = 2131165377;
    public static final int notification_small_icon_size_as_large = 2131165378;
    public static final int notification_subtext_size = 2131165379;
    public static final int notification_top_pad = 2131165380;
    public static final int notification_top_pad_large_text = 2131165381;
    public static final int sp_12 = 2131165383;
    public static final int sp_14 = 2131165384;
    public static final int sp_16 = 2131165385;
  }

  public static final class drawable {
    private drawable() {}

    public static final int notification_action_background = 2131230912;
    public static final int notification_bg = 2131230913;
    public static final int notification_bg_low = 2131230914;
    public static final int notification_bg_low_normal = 2131230915;
    public static final int notification_bg_low_pressed = 2131230916;
    public static final int notification_bg_normal = 2131230917;
    public static final int notification_bg_normal_pressed = 2131230918;
    public static final int notification_icon_background = 2131230919;
    public static final int notification_template_icon_bg = 2131230920;
    public static final int notification_template_icon_low_bg = 2131230921;
    public static final int notification_tile_bg = 2131230922;
    public static final int notify_panel_notification_icon_bg = 2131230923;
    public static final int sample_footer_loading = 2131230931;
    public static final int sample_footer_loading_progress = 2131230932;
  }

  public static final class id {
    private id() {}

    public static final int BaseQuickAdapter_databinding_support = 2131296257;
    public static final int BaseQuickAdapter_dragging_support = 2131296258;
    public static final int BaseQuickAdapter_swiping_support = 2131296259;
    public static final int BaseQuickAdapter_viewholder_support = 2131296260;
    public static final int action_container = 2131296282;
    public static final int action_divider = 2131296284;
    public static final int action_image = 2131296285;
    public static final int action_text = 2131296291;
    public static final int actions = 2131296292;
    public static final int async = 2131296301;
    public static final int blocking = 2131296309;
    public static final int chronometer = 2131296334;
    public static final int forever = 2131296416;
    public static final int icon = 2131296463;
    public static final int icon_group = 2131296464;
    public static final int info = 2131296476;
    public static final int italic = 2131296478;
    public static final int item_touch_helper_previous_elevation = 2131296479;
    public static final int line1 = 2131296491;
    public static final int line3 = 2131296492;
    public static final int load_more_load_end_view = 2131296499;
    public static final int load_more_load_fail_view = 2131296500;
    public static final int load_more_loading_view = 2131296501;
    public static final int loading_progress = 2131296502;
    public static final int loading_text = 2131296503;
    public static final int normal = 2131296540;
    public static final int notification_background = 2131296541;
    public static final int notification_main_column = 2131296542;
    public static final int notification_main_column_container = 2131296543;
    public static final int right_icon = 2131296573;
    public static final int right_side = 2131296574;
    public static final int text = 2131296647;
    public static final int text2 = 2131296648;
    public static final int time = 2131296657;
    public static final int title = 2131296658;
    public static final int tv_prompt = 2131296668;
  }

  public static final class integer {
    private integer() {}

    public static final int status_bar_notification_info_maxnum = 2131361803;
  }

  public static final class layout {
    private layout() {}

    public static final int notification_action = 2131427476;
    public static final int notification_action_tombstone = 2131427477;
    public static final int notification_template_custom_big = 2131427484;
    public static final int notification_template_icon_group = 2131427485;
    public static final int notification_template_part_chronometer = 2131427489;
    public static final int notification_template_part_time = 2131427490;
    public static final int quick_view_load_more = 2131427494;
  }

  public static final class string {
    private string() {}

    public static final int app_name = 2131558444;
    public static final int hintLogout = 2131558534;
    public static final int load_end = 2131558541;
    public static final int load_failed = 2131558542;
    public static final int loading = 2131558543;
    public static final int status_bar_notification_info_overflow = 2131558625;
  }

  public static final class style {
    private style() {}

    public static final int TextAppearance_Compat_Notification = 2131624218;
    public static final int TextAppearance_Compat_Notification_Info = 2131624219;
    public static final int TextAppearance_Compat_Notification_Line2 = 2131624221;
    public static final int TextAppearance_Compat_Notification_Time = 2131624224;
    public static final int TextAppearance_Compat_Notification_Title = 2131624226;
    public static final int Widget_Compat_NotificationActionContainer = 2131624346;
    public static final int Widget_Compat_NotificationActionText = 2131624347;
  }

  public static final class styleable {
    private styleable() {}

    public static final int[] FontFamily = { 2130968762, 2130968763, 2130968764, 2130968765, 2130968766, 2130968767 };
    public static final int FontFamily_fontProviderAuthority = 0;
    public static final int FontFamily_fontProviderCerts = 1;
    public static final int FontFamily_fontProviderFetchStrategy = 2;
    public static final int FontFamily_fontProviderFetchTimeout = 3;
    public static final int FontFamily_fontProviderPackage = 4;
    public static final int FontFamily_fontProviderQuery = 5;

    public static final int[] FontFamilyFont = { 2130968760, 2130968768, 2130968769 };
    public static final int FontFamilyFont_font = 0;
    public static final int FontFamilyFont_fontStyle = 1;
    public static final int FontFamilyFont_fontWeight = 2;

    public static final int[] RecyclerView = { 16842948, 16842993, 2130968739, 2130968740, 2130968741, 2130968742, 2130968743, 2130968803, 2130968979, 2130969003, 2130969064 };
    public static final int RecyclerView_android_descendantFocusability = 1;
    public static final int RecyclerView_android_orientation = 0;
    public static final int RecyclerView_fastScrollEnabled = 2;
    public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3;
    public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4;
    public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5;
    public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6;
    public static final int RecyclerView_layoutManager = 7;
    public static final int RecyclerView_reverseLayout = 8;
    public static final int RecyclerView_spanCount = 9;
    public static final int RecyclerView_stackFromEnd = 10;
  }
}
