/*
 * Holds R.anim ids as static constants so screens can refer to them through one class. It is
 * abstract and has only static fields.
 */
package app.resources;

import com.zalravik.extratvbox.R;

// Animation resource ids used by the screens.
public abstract class AnimationRes {
    public static final int enterAnim = R.anim.enter_anim;
    public static final int exitAnim = R.anim.exit_anim;
    public static final int itemAnimation = R.anim.item_animation;
    public static final int favourite_icon_anim = R.anim.favourite_icon_anim;
    public static final int blink = R.anim.blink;
}
