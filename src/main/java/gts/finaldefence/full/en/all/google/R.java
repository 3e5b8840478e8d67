package gts.finaldefence.full.en.all.google;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
    }
    public static final class id {
        public static final int framelayout1=0x7f050001;
        public static final int layout=0x7f050007;
        public static final int mediacontrol_progress=0x7f050005;
        public static final int pause=0x7f050003;
        public static final int rlforad=0x7f050000;
        public static final int textField=0x7f050002;
        public static final int time=0x7f050006;
        public static final int time_current=0x7f050004;
    }
    public static final class layout {
        public static final int main=0x7f030000;
        public static final int media_control=0x7f030001;
        public static final int test=0x7f030002;
    }
    public static final class string {
        public static final int app_name=0x7f040001;
        public static final int billing_not_supported_message=0x7f040005;
        public static final int billing_not_supported_title=0x7f040004;
        public static final int cannot_connect_message=0x7f040003;
        public static final int cannot_connect_title=0x7f040002;
        public static final int hello=0x7f040000;
        public static final int help_url=0x7f040006;
        public static final int learn_more=0x7f040007;
        public static final int ok=0x7f040008;
        public static final int restoring_transactions=0x7f040009;
        public static final int subscriptions_not_supported_message=0x7f04000b;
        public static final int subscriptions_not_supported_title=0x7f04000a;
    }
}
