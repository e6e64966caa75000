/*
 * Drives the app under Robolectric from its manifest launch intent, through the intro pager and
 * the privacy page, and into the register form. Each screen is reached the way a user would reach
 * it: a click starts an intent, AppRun.next takes that intent from the current activity, and
 * AppRun.open starts the activity it names. Each check follows an AppRun.settle so the pager's
 * page change has been applied first.
 */
package com.example.han56.smallschool;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.example.han56.smallschool.Activity.LoginorResigster;
import com.example.han56.smallschool.Activity.PriivateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher job: LaunchActivity as the manifest starts it, through to the register page. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void swipeToTheThirdPageAndEnterTheRegisterPage() {
        // Asking the package manager for the launch intent starts whatever activity the manifest
        // marks as launcher, so the test follows the manifest rather than naming a class.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity launcher = AppRun.open(launch);
        View enter = launcher.findViewById(R.id.enterbutton);
        ViewPager pager = launcher.findViewById(R.id.viewpager);
        ImageView banner = launcher.findViewById(R.id.banner);

        // Passing false jumps straight to index 1, the second page, with no scroll animation, so
        // after settle the banner and button already show that page's state.
        pager.setCurrentItem(1, false);
        AppRun.settle();
        assertEquals(R.drawable.bannertwo, shadowOf(banner.getDrawable()).getCreatedFromResId());
        // Any state other than VISIBLE passes here. Only index 2, the last page, is required to
        // show the enter button.
        assertTrue(enter.getVisibility() != View.VISIBLE);

        pager.setCurrentItem(2, false);
        AppRun.settle();
        assertEquals(R.drawable.bannerthree, shadowOf(banner.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, enter.getVisibility());

        enter.performClick();
        Intent toPrivacy = AppRun.next(launcher);
        assertEquals(PriivateActivity.class.getName(), toPrivacy.getComponent().getClassName());
        Activity privacy = AppRun.open(toPrivacy);
        // The register intent is only checked after agree is clicked, so the privacy page stands
        // between the pager and registration.
        privacy.findViewById(R.id.agree).performClick();
        Intent toRegister = AppRun.next(privacy);
        assertEquals(LoginorResigster.class.getName(), toRegister.getComponent().getClassName());
        assertEquals("no", toRegister.getStringExtra("wechat"));

        Activity register = AppRun.open(toRegister);
        AppRun.settle();
        assertNotNull(register.findViewById(R.id.college));
        assertEquals(View.VISIBLE, register.findViewById(R.id.college).getVisibility());
        assertEquals(View.VISIBLE, register.findViewById(R.id.password).getVisibility());
        assertTrue(register.findViewById(R.id.button_register).isShown());
    }
}
