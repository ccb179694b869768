package cn.torsavel.game;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cn.torsavel.game";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 13;
  public static final String VERSION_NAME = "0.2.3";
  public static final boolean TAPAD_ENABLED = true;
  public static final String TAPAD_MEDIA_ID = "YOUR_TAPAD_MEDIA_ID";
  public static final String TAPAD_MEDIA_KEY = "YOUR_TAPAD_MEDIA_KEY";
  public static final String TAPAD_MEDIA_NAME = "疯狂的翡翠";
  public static final String TAPAD_SPACE_ID = "1074011";
  public static final String TAPTAP_ARCHIVE_NAME = "jade_main_save";
  public static final String TAPTAP_CLIENT_ID = "YOUR_TAPTAP_CLIENT_ID";
  public static final String TAPTAP_CLIENT_TOKEN = "YOUR_TAPTAP_CLIENT_TOKEN";
  public static final boolean TAPTAP_ENABLED = true;
  public static final String TAPTAP_LB_ACHIEVEMENT = "1845878d3uvdimw2g5";
  public static final String TAPTAP_LB_PIECE = "daj8n3xh3pjqetf19l";
  public static final String TAPTAP_LB_STORE = "m3opowufdcawq0ngus";
  public static final String TAPTAP_LB_WEALTH = "qs4ihl9f5fl3ebmclc";
}
