/*
 * Builds the start screen: it sets up StartApp ads and the splash, applies the main font, may show
 * a rating reminder, and wires buttons to the frame picker, the store, the publisher's apps and an
 * about dialog. Promotion bitmaps from the asset manager rotate through two image views. Each view
 * has its own pair of animations that chain go-out, photo swap and go-in in an endless loop. Both
 * views draw from one shared index, so each swap takes the next photo in the list whichever view
 * asks, and a tap on the promo area maps that index back to a store link. Lifecycle callbacks
 * forward to the StartApp ad, and the last overrides give the base class the app name, icon and
 * first-open flag.
 */
package com.renrara.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrara.application.AssetManager;
import com.renrara.common.activities.AbstractGreetingActivity;
import com.renrara.common.utils.FontUtils;
import com.renrara.common.utils.PreferencesUtils;
import com.renrara.enums.AssetTypeEnum;
import com.renrara.lovephotocollage.R;

import java.util.List;

/**
 * Here is where we provide the main menu. Also we load the predefined demo photos to show.
 */
public class GreetingsActivity extends AbstractGreetingActivity {
    /**
     * Two views that show promotion photos in turn, each running its own out/in loop, started out
     * of step with each other.
     */
    private ImageView ivDemoPhotos;
    private ImageView ivDemoPhotos2;

    /**
     * Shared position of the next photo to show, starting at 0; once photos exist it stays within
     * 0..size-1 because updatePromotePhoto wraps it, and both views advance it.
     */
    private int promoPhotoIndex;
    /**
     * Stays null if loading fails, in which case photo updates and promo clicks do nothing.
     */
    private List<Bitmap> demoPhotos;

    /**
     * Each view gets its own go-in/go-out pair; each listener starts the other animation of its
     * pair, forming a loop per view.
     */
    private Animation animPhotoGoIn;
    private Animation animPhotoGoOut;
    private Animation animPhotoGoIn2;
    private Animation animPhotoGoOut2;

    @Override
    protected void initializeContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_greetings);

        // init and load startapp ad
        initStartAppAd(getString(R.string.startapp_app_id));

        // The splash ad is skipped in debug mode.
        if (!AssetManager.getInstance().isDebugMode){
            showStartAppSplashAd(R.layout.splash_layout, savedInstanceState);
        }
        // set main font to selected font
        FontUtils.setFontForViewGroup(findViewById(R.id.activityGreetingsRootLayout), AssetManager.getInstance().fontMain);

        // show rating reminder depending on activity-opened times
        showRatingReminder(AssetManager.getInstance().numTimesActivityOpened);

        // Must run before the updatePromotePhoto calls at the end of this method, which read
        // demoPhotos.
        initializePromotePhotos();

        // event handler for buttons
        ImageButton btnInfo = findViewById(R.id.btnInfo);
        btnInfo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                showAboutDialog();
            }
        });

        final Button btnStart = findViewById(R.id.btnStart);
        btnStart.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(GreetingsActivity.this, SelectFrameActivity.class);
                startActivity(intent);
            }
        });

        Button btnRateApp = findViewById(R.id.btnRate);
        btnRateApp.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The rating flag is written right after the store page is requested, independent
                // of whether the user actually rates.
                redirectTo(getString(R.string.app_link_on_google_play, getPackageName()));
                // save rating success state
                PreferencesUtils.writeBooleanValue(GreetingsActivity.this.getApplicationContext(),
                                RATING_SUCCESS_KEY, true);
            }
        });

        Button btnMoreApps = findViewById(R.id.btnMoreApps);
        btnMoreApps.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                redirectTo(AssetManager.getInstance().publisherLinkOnStore);
            }
        });

        // Read once and captured by the click handler below; entries are matched to photos by the
        // same index as demoPhotos.
        final String[] promoAppLinks = getResources().getStringArray(R.array.promo_app_links);

        RelativeLayout layoutPromotePhotos = findViewById(R.id.layoutPromotePics);
        // set event handler for promotion photos clicked
        layoutPromotePhotos.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (demoPhotos == null || demoPhotos.isEmpty()) {
                    return;
                }
                // The two views show the last two photos set, the older one two steps behind the
                // shared index. With 3 photos and promoPhotoIndex 2, that is photo 0.
                // promo_app_links needs at least as many entries as there are demo photos.
                int clickedPhotoIndex = (promoPhotoIndex + demoPhotos.size() - 2) % demoPhotos.size();
                Log.i("GreetingActivity", "Click on promoted photo with index: " + clickedPhotoIndex);
                redirectTo(promoAppLinks[clickedPhotoIndex]);
            }
        });

        ivDemoPhotos = findViewById(R.id.ivDemoPhotos);
        ivDemoPhotos2 = findViewById(R.id.ivDemoPhotos2);

        // init animation to go in
        animPhotoGoIn = AnimationUtils.loadAnimation(GreetingsActivity.this, R.anim.photo_go_in);
        // This listener reads animPhotoGoOut only when the animation ends, so assigning that field
        // further down works; all four animations are set before the posted runnable starts the
        // loops.
        animPhotoGoIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ivDemoPhotos.startAnimation(animPhotoGoOut);
            }
        });

        // init animation to go out
        animPhotoGoOut = AnimationUtils.loadAnimation(GreetingsActivity.this, R.anim.photo_go_out);
        // Keeps the go-out end state applied after it finishes, so the view stays in its out
        // position while its bitmap is replaced, until go-in starts.
        animPhotoGoOut.setFillAfter(true);
        animPhotoGoOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            // The bitmap is swapped only here, so each view changes photo while it is out.
            @Override
            public void onAnimationEnd(Animation animation) {
                // next photo is loaded and start animation to go in
                updatePromotePhoto(ivDemoPhotos);
                ivDemoPhotos.startAnimation(animPhotoGoIn);
            }
        });

        // the other image
        // init animation to go in
        animPhotoGoIn2 = AnimationUtils.loadAnimation(GreetingsActivity.this, R.anim.photo_go_in);
        // Same loop as above, driving ivDemoPhotos2 with its own animation objects.
        animPhotoGoIn2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ivDemoPhotos2.startAnimation(animPhotoGoOut2);
            }
        });

        // init animation to go out
        animPhotoGoOut2 = AnimationUtils.loadAnimation(GreetingsActivity.this, R.anim.photo_go_out);
        animPhotoGoOut2.setFillAfter(true);
        animPhotoGoOut2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // next photo is loaded and start animation to go in
                updatePromotePhoto(ivDemoPhotos2);
                ivDemoPhotos2.startAnimation(animPhotoGoIn2);
            }
        });

        // start the animations once the view is ready, then load the first photos
        ivDemoPhotos.post(new Runnable() {
            @Override
            public void run() {
                // One view starts by leaving while the other starts by arriving, so the two never
                // swap at the same moment.
                ivDemoPhotos.startAnimation(animPhotoGoOut);
                ivDemoPhotos2.startAnimation(animPhotoGoIn2);
            }
        });
        // These run before the posted runnable, so with 3 photos ivDemoPhotos shows photo 0,
        // ivDemoPhotos2 shows photo 1, and promoPhotoIndex ends at 2, the state the click formula
        // assumes.
        updatePromotePhoto(ivDemoPhotos);
        updatePromotePhoto(ivDemoPhotos2);
    }

    /**
     * Initialize promotion photos
     */
    private void initializePromotePhotos() {
        // Any exception leaves demoPhotos as it was (null on first use) and shows a toast, so the
        // screen still opens.
        try {
            AssetManager.getInstance().loadAssetsInFolder(AssetTypeEnum.PROMOTION);
            demoPhotos = AssetManager.getInstance().getLoadedAssets(AssetTypeEnum.PROMOTION);
        } catch (Exception e) {
            Toast.makeText(this, "Load demo photos error!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sets the photo at the shared index, then advances it with wrap-around: with 3 photos the
     * index goes 0, 1, 2, 0. With one photo every call shows photo 0; with none nothing changes.
     */
    private void updatePromotePhoto(ImageView imageView) {
        if (demoPhotos != null && !demoPhotos.isEmpty()) {
            imageView.setImageBitmap(demoPhotos.get(promoPhotoIndex));
            promoPhotoIndex++;
            if (promoPhotoIndex >= demoPhotos.size()) {
                promoPhotoIndex = 0;
            }
        }
    }

    /**
     * Show about dialog
     */
    private void showAboutDialog() {
        // Builds the about dialog: the rate button opens the store link and records the rating
        // flag, the OK button only closes it.
        LayoutInflater inflater = getLayoutInflater();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = inflater.inflate(R.layout.dialog_about, null);
        builder.setView(view);

        TextView publisherIntro = view.findViewById(R.id.tvAppInfo);
        publisherIntro.setText(getString(R.string.about_app_info));

        builder.setTitle(R.string.about_title);
        builder.setPositiveButton(R.string.rate_app, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                redirectTo(AssetManager.getInstance().appLinkOnStore);

                // save rating success state
                PreferencesUtils.writeBooleanValue(GreetingsActivity.this.getApplicationContext(),
                        RATING_SUCCESS_KEY, true);
            }
        });
        builder.setNegativeButton(android.R.string.ok, null);

        // The link views belong to the inflated layout, so finding them after show() still reaches
        // the views the dialog displays.
        builder.show();

        // make the link clickable
        ((TextView) view.findViewById(R.id.tvPublisherLink)).setMovementMethod(LinkMovementMethod.getInstance());
        // backlink
        ((TextView) view.findViewById(R.id.tvBacklink)).setMovementMethod(LinkMovementMethod.getInstance());
        // contact email
        ((TextView) view.findViewById(R.id.tvContactEmail)).setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Forwards resume and pause to the StartApp ad held by the base class.
     */
    public void onResume() {
        super.onResume();
        startAppAd.onResume();
    }

    protected void onPause() {
        super.onPause();
        startAppAd.onPause();
    }

    /**
     * Supplies the app name, icon and first-open flag to the base class.
     */
    @Override
    public String getAppName() {
        return getString(R.string.app_name);
    }

    @Override
    public int getAppIcon() {
        return R.drawable.ic_launcher;
    }

    @Override
    protected boolean isFirstTimeAppOpen() {
        return AssetManager.getInstance().isFirstTimeAppOpen;
    }
}
