/*
 * Runs one action on click, chosen by the action code and applied to the target and list position
 * given at construction. Every branch except code 0 casts target to the type it needs, so a target
 * that does not match its code throws ClassCastException when clicked.
 */
package ui.click;

import helpers.ColorHelper;

import android.view.View;

import widgets.RefreshTask;

import com.lwsipl.stylishlauncher.R;

import java.util.Timer;

import items.ItemActionTask;
import items.ItemListHost;

import pageranimation.AnimationPagerAdapter;
import pageranimation.PagerAnimationScreen;
import pageranimation.RepeatingTimerTask;

import settings.IconHelper;

import widgets.PagerView;

public final class ActionClickListener implements View.OnClickListener {
   public final Object target;
   public final int action;
   public final int position;

   public ActionClickListener(int position, int action, Object target) {
      this.action = action;
      this.target = target;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      switch (action) {
         case 0: {
            ColorHelper.checkTarget(target);
            throw null;
         }
         case 1: {
            ItemListHost owner = (ItemListHost) target;
            // Code 1 and any code other than 0 and 2 run an ItemActionTask on the same item,
            // differing only in the 0 or 1 passed last.
            new ItemActionTask(owner, owner.items.get(position), 0).execute();
            return;
         }
         case 2: {
            // apply the chosen pager animation and restart its preview
            PagerAnimationScreen screen = (PagerAnimationScreen)target;
            AnimationPagerAdapter adapter = screen.adapter = new AnimationPagerAdapter();
            PagerAnimationScreen.viewPager.setAdapter(adapter);
            screen.selectedAnimation = position;
            screen.animationChanged = true;
            screen.preferences.putInt(R.string.pref_key__pager_animation_number, position);
            PagerView pager = PagerAnimationScreen.viewPager;
            if(pager != null) {
               pager.setAdapter(null);
               PagerAnimationScreen.viewPager.setAdapter(screen.adapter);
            }

            // The transformer comes from the number just persisted, with 9 passed as the default.
            PagerAnimationScreen.viewPager.setPageAnimation(IconHelper.getPageTransformer(screen.preferences.getInt(R.string.pref_key__pager_animation_number, 9)));
            screen.selectAnimation(position);
            // After elapsedTicks restarts at zero, a new Timer runs RepeatingTimerTask after 200
            // ms and then every 1000 ms on the Timer's own background thread, not the UI thread.
            PagerAnimationScreen.elapsedTicks = 0;
            RefreshTask tick = new RefreshTask(screen, 16);
            Timer timer = new Timer();
            timer.schedule(new RepeatingTimerTask(tick, timer), 200L, 1000L);
            return;
         }
         default: {
            ItemListHost owner = (ItemListHost) target;
            new ItemActionTask(owner, owner.items.get(position), 1).execute();
            return;
         }
      }
   }
}
