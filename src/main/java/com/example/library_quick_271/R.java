package com.example.library_quick_271;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class drawable {
        public static final int qk_game_load01=0x7f020024;
        public static final int qk_game_load02=0x7f020025;
        public static final int qk_game_load03=0x7f020026;
        public static final int qk_game_load04=0x7f020027;
        public static final int qk_game_load05=0x7f020028;
        public static final int qk_game_load06=0x7f020029;
        public static final int qk_game_load07=0x7f02002a;
        public static final int qk_game_load08=0x7f02002b;
        public static final int qk_game_loadbg=0x7f02002c;
        public static final int qk_game_loading=0x7f02002d;
    }
    public static final class id {
        public static final int qk_img_loading=0x7f090000;
    }
    public static final class layout {
        public static final int qk_game_view_loading=0x7f030000;
    }
    public static final class style {
        public static final int qk_game_style_loading=0x7f060000;
    }
}
