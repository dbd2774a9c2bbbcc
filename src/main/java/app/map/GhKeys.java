/*
 * Holds shared string constants: 85 numbered keys "gh_1" to "gh_85", menu keys "gh_menu_N" for a
 * non-contiguous set of numbers, and named event strings grouped by screen. Every field is public
 * static but not final, so none is a compile-time constant: values are read at run time, cannot
 * serve as switch case labels, and any code can reassign them for all later readers.
 */
package app.map;

/**
 * Only static fields; instances carry no state.
 */
public class GhKeys {

    /**
     * Each ghKeyN holds "gh_" followed by the same N as its name, for every N from 1 to 85. Low
     * and high numbers are interleaved, but the order of declaration only sets initialization
     * order at class load, since no field depends on another.
     */
    public static String ghKey27 = "gh_27";
    public static String ghKey79 = "gh_79";
    public static String ghKey28 = "gh_28";
    public static String ghKey80 = "gh_80";
    public static String ghKey29 = "gh_29";
    public static String ghKey81 = "gh_81";
    public static String ghKey30 = "gh_30";
    public static String ghKey82 = "gh_82";
    public static String ghKey31 = "gh_31";
    public static String ghKey83 = "gh_83";
    public static String ghKey32 = "gh_32";
    public static String ghKey84 = "gh_84";
    public static String ghKey33 = "gh_33";
    public static String ghKey85 = "gh_85";
    public static String ghKey34 = "gh_34";
    /**
     * Menu keys hold "gh_menu_" plus the number in the name. The numbers skip, for example 4, 20,
     * 24, 30, and run without gaps only from 51 to 73, so no field exists for a number outside
     * this set.
     */
    public static String ghMenuKey4 = "gh_menu_4";
    public static String ghKey35 = "gh_35";
    public static String ghMenuKey20 = "gh_menu_20";
    public static String ghKey36 = "gh_36";
    public static String ghMenuKey24 = "gh_menu_24";
    public static String ghKey37 = "gh_37";
    public static String ghMenuKey30 = "gh_menu_30";
    public static String ghKey38 = "gh_38";
    public static String ghMenuKey32 = "gh_menu_32";
    public static String ghKey39 = "gh_39";
    public static String ghMenuKey33 = "gh_menu_33";
    public static String ghKey40 = "gh_40";
    public static String ghMenuKey34 = "gh_menu_34";
    public static String ghKey41 = "gh_41";
    public static String ghMenuKey35 = "gh_menu_35";
    public static String ghKey42 = "gh_42";
    public static String ghMenuKey37 = "gh_menu_37";
    public static String ghKey43 = "gh_43";
    public static String ghMenuKey38 = "gh_menu_38";
    public static String ghKey44 = "gh_44";
    public static String ghMenuKey39 = "gh_menu_39";
    public static String ghKey45 = "gh_45";
    public static String ghMenuKey40 = "gh_menu_40";
    public static String ghKey46 = "gh_46";
    public static String ghMenuKey41 = "gh_menu_41";
    public static String ghKey47 = "gh_47";
    public static String ghMenuKey43 = "gh_menu_43";
    public static String ghKey48 = "gh_48";
    public static String ghMenuKey46 = "gh_menu_46";
    public static String ghKey49 = "gh_49";
    public static String ghMenuKey47 = "gh_menu_47";
    public static String ghKey50 = "gh_50";
    public static String ghMenuKey48 = "gh_menu_48";
    public static String ghKey51 = "gh_51";
    public static String ghMenuKey51 = "gh_menu_51";
    public static String ghKey52 = "gh_52";
    public static String ghMenuKey52 = "gh_menu_52";
    /**
     * Numbering restarts at gh_1 here; the order of the listing has no meaning for lookups.
     */
    public static String ghKey1 = "gh_1";
    public static String ghKey53 = "gh_53";
    public static String ghMenuKey53 = "gh_menu_53";
    public static String ghKey2 = "gh_2";
    public static String ghKey54 = "gh_54";
    public static String ghMenuKey54 = "gh_menu_54";
    public static String ghKey3 = "gh_3";
    public static String ghKey55 = "gh_55";
    public static String ghMenuKey55 = "gh_menu_55";
    public static String ghKey4 = "gh_4";
    public static String ghKey56 = "gh_56";
    public static String ghMenuKey56 = "gh_menu_56";
    public static String ghKey5 = "gh_5";
    public static String ghKey57 = "gh_57";
    public static String ghMenuKey57 = "gh_menu_57";
    public static String ghKey6 = "gh_6";
    public static String ghKey58 = "gh_58";
    public static String ghMenuKey58 = "gh_menu_58";
    public static String ghKey7 = "gh_7";
    public static String ghKey59 = "gh_59";
    public static String ghMenuKey59 = "gh_menu_59";
    public static String ghKey8 = "gh_8";
    public static String ghKey60 = "gh_60";
    public static String ghMenuKey60 = "gh_menu_60";
    public static String ghKey9 = "gh_9";
    public static String ghKey61 = "gh_61";
    public static String ghMenuKey61 = "gh_menu_61";
    public static String ghKey10 = "gh_10";
    public static String ghKey62 = "gh_62";
    public static String ghMenuKey62 = "gh_menu_62";
    public static String ghKey11 = "gh_11";
    public static String ghKey63 = "gh_63";
    public static String ghMenuKey63 = "gh_menu_63";
    public static String ghKey12 = "gh_12";
    public static String ghKey64 = "gh_64";
    public static String ghMenuKey64 = "gh_menu_64";
    public static String ghKey13 = "gh_13";
    public static String ghKey65 = "gh_65";
    public static String ghMenuKey65 = "gh_menu_65";
    public static String ghKey14 = "gh_14";
    public static String ghKey66 = "gh_66";
    public static String ghMenuKey66 = "gh_menu_66";
    public static String ghKey15 = "gh_15";
    public static String ghKey67 = "gh_67";
    public static String ghMenuKey67 = "gh_menu_67";
    public static String ghKey16 = "gh_16";
    public static String ghKey68 = "gh_68";
    public static String ghMenuKey68 = "gh_menu_68";
    public static String ghKey17 = "gh_17";
    public static String ghKey69 = "gh_69";
    public static String ghMenuKey69 = "gh_menu_69";
    public static String ghKey18 = "gh_18";
    public static String ghKey70 = "gh_70";
    public static String ghMenuKey70 = "gh_menu_70";
    public static String ghKey19 = "gh_19";
    public static String ghKey71 = "gh_71";
    public static String ghMenuKey71 = "gh_menu_71";
    public static String ghKey20 = "gh_20";
    public static String ghKey72 = "gh_72";
    public static String ghMenuKey72 = "gh_menu_72";
    public static String ghKey21 = "gh_21";
    public static String ghKey73 = "gh_73";
    public static String ghMenuKey73 = "gh_menu_73";
    public static String ghKey22 = "gh_22";
    public static String ghKey74 = "gh_74";
    /**
     * No menu keys follow ghMenuKey73; the remaining lines pair plain keys 22–26 with 74–78.
     */
    public static String ghKey23 = "gh_23";
    public static String ghKey75 = "gh_75";
    public static String ghKey24 = "gh_24";
    public static String ghKey76 = "gh_76";
    public static String ghKey25 = "gh_25";
    public static String ghKey77 = "gh_77";
    public static String ghKey26 = "gh_26";
    public static String ghKey78 = "gh_78";

    /** Event names of the member card and union screens. */
    public static String USER_CARD_PAGE = "user_card_page";
    /**
     * Upper-case constants hold their own name in lower case, e.g. USER_CARD_CODE is
     * "user_card_code".
     */
    public static String USER_CARD_CODE = "user_card_code";
    public static String USER_CARD_SCENE = "user_card_scene";
    public static String USER_CARD_DETAIL = "user_card_detail";
    /**
     * camelCase fields ending in Event drop that suffix in their value: communityMenuEvent is
     * "community_menu", joinUnionEvent is "join_union".
     */
    public static String communityMenuEvent = "community_menu";
    public static String joinUnionEvent = "join_union";
    public static String communityCodeEvent = "community_code";
    public static String communityMessageEvent = "community_message";
    /**
     * Same lower-cased-name rule as the USER_CARD constants, keeping the ACT_ prefix: ACT_JOIN is
     * "act_join".
     */
    public static String ACT_COLLECT = "act_collect";
    public static String ACT_JOIN = "act_join";
    public static String ACT_LEAVE_MESSAGE = "act_leave_message";
    public static String CALL_HOST = "call_host";
    public static String CANCEL_REASON = "cancel_reason";

    /** Event names of the main screens: home pop-up ads, menu routes and the union page. */
    public static String HOME_AD_CLICK = "home_ad_click";
    public static String HOME_AD_CANCEL = "home_ad_cancel";
    /**
     * Worded keys keep the "gh_" prefix but never equal a numbered "gh_N" value, since their
     * suffix is letters rather than digits.
     */
    public static String ghKeyLawHelp = "gh_law_help";
    public static String ghKeySkillEncourage = "gh_skill_encourage";
    public static String ghKeyCityAttr = "gh_city_attr";
    public static String ghKeyWebPage = "gh_web_page";
    public static String ghKeySpring = "gh_spring";
    /**
     * Follows the suffix-dropping rule: communityExitEvent is "community_exit".
     */
    public static String communityExitEvent = "community_exit";
    public static String communityListEvent = "community_list";

    /** Event names of the activities page and the union corner. */
    public static String EVENT_QUAN = "event_quan";
    /**
     * Unlike the Event suffix above, the EVENT_ prefix stays in the value: EVENT_SCAN_CODE is
     * "event_scan_code".
     */
    public static String EVENT_SCAN_CODE = "event_scan_code";
    public static String EVENT_SEND_POST = "event_send_post";
    public static String EVENT_COMMUNITY_CORNER = "event_community_corner";
}
