package org.welmelin.braineelite;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int background=0x7f020000;
        public static final int bl=0x7f020001;
        public static final int bl16=0x7f020002;
        public static final int blp=0x7f020003;
        public static final int blp16=0x7f020004;
        public static final int br=0x7f020005;
        public static final int br16=0x7f020006;
        public static final int brp=0x7f020007;
        public static final int brp16=0x7f020008;
        public static final int center=0x7f020009;
        public static final int center16=0x7f02000a;
        public static final int centerp=0x7f02000b;
        public static final int centerp16=0x7f02000c;
        public static final int help=0x7f02000d;
        public static final int helpp=0x7f02000e;
        public static final int ic_action_search=0x7f02000f;
        public static final int ic_launcher_full=0x7f020010;
        public static final int ic_launcher_lite=0x7f020011;
        public static final int mode_brainee=0x7f020012;
        public static final int mode_classic=0x7f020013;
        public static final int mute=0x7f020014;
        public static final int n0=0x7f020015;
        public static final int n1=0x7f020016;
        public static final int n2=0x7f020017;
        public static final int n3=0x7f020018;
        public static final int n4=0x7f020019;
        public static final int n5=0x7f02001a;
        public static final int n6=0x7f02001b;
        public static final int n7=0x7f02001c;
        public static final int n8=0x7f02001d;
        public static final int n9=0x7f02001e;
        public static final int speaker=0x7f02001f;
        public static final int splash=0x7f020020;
        public static final int tl=0x7f020021;
        public static final int tl16=0x7f020022;
        public static final int tlp=0x7f020023;
        public static final int tlp16=0x7f020024;
        public static final int tr=0x7f020025;
        public static final int tr16=0x7f020026;
        public static final int trp=0x7f020027;
        public static final int trp16=0x7f020028;
    }
    public static final class id {
        public static final int menu_settings=0x7f080001;
        public static final int textView1=0x7f080000;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
    }
    public static final class menu {
        public static final int activity_main=0x7f070000;
    }
    public static final class raw {
        public static final int babyoh=0x7f040000;
        public static final int btn1=0x7f040001;
        public static final int btn2=0x7f040002;
        public static final int btn3=0x7f040003;
        public static final int btn4=0x7f040004;
        public static final int btn5=0x7f040005;
        public static final int click=0x7f040006;
        public static final int fail=0x7f040007;
        public static final int newhighscore=0x7f040008;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int hello_world=0x7f050001;
        public static final int menu_settings=0x7f050002;
        public static final int title_activity_main=0x7f050003;
    }
    public static final class style {
        public static final int AppTheme=0x7f060000;
    }
}
