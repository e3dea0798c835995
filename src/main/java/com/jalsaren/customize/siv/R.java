package com.jalsaren.customize.siv;

public final class R {
    private R() {}

    public static final class attr {
        /** 边框颜色 */
        public static final int border_color = 2130968676;
        /** 边框的宽度 */
        public static final int border_width = 2130968677;
        /** 设置绘制图片的类型 */
        public static final int displayType = 2130968914;
        /** 资源id从xml中拿出所需的 */
        public static final int img = 2130969105;
        /** 当前的ScaleType类型 */
        public static final int scaleType1 = 2130969593;

        private attr() {}
    }
    public static final class id {
        public static final int center_crop = 2131296649;
        public static final int center_inside = 2131296651;
        public static final int circle = 2131296681;
        public static final int five_pointed_star = 2131297065;
        public static final int fix_XY = 2131297066;
        public static final int oval = 2131297897;
        public static final int rect = 2131298073;
        public static final int round_rect = 2131298294;

        private id() {}
    }
    public static final class string {
        public static final int app_name = 2131820726;

        private string() {}
    }
    public static final class styleable {
        private styleable() {}
        /** Attributes that can be used with a SImageView.
           @see #SImageView_border_color
           @see #SImageView_border_width
           @see #SImageView_displayType
           @see #SImageView_img
           @see #SImageView_scaleType1
         */
        public static final int[] SImageView = {
            0x7f040064, 0x7f040065, 0x7f040152, 0x7f040211,
            0x7f0403f9
        };
        /**
          <p>This symbol is the offset where the {@link R.attr#border_color}
          attribute's value can be found in the {@link #SImageView} array.
        */
        public static final int SImageView_border_color = 0;
        /**
          <p>This symbol is the offset where the {@link R.attr#border_width}
          attribute's value can be found in the {@link #SImageView} array.
        */
        public static final int SImageView_border_width = 1;
        /**
          <p>This symbol is the offset where the {@link R.attr#displayType}
          attribute's value can be found in the {@link #SImageView} array.
        */
        public static final int SImageView_displayType = 2;
        /**
          <p>This symbol is the offset where the {@link R.attr#img}
          attribute's value can be found in the {@link #SImageView} array.
        */
        public static final int SImageView_img = 3;
        /**
          <p>This symbol is the offset where the {@link R.attr#scaleType1}
          attribute's value can be found in the {@link #SImageView} array.
        */
        public static final int SImageView_scaleType1 = 4;
    };
}
