package com.tapsdk.moment;

/**
 * The pages of the moment component; type is the "show_type" sent to the moment page.
 */
enum MomentComponent {
    COMMON(0),
    MOMENT(1),
    VIDEO(2),
    USER(3),
    SCENE(4);

    final int type;

    MomentComponent(int type) {
        this.type = type;
    }
}
