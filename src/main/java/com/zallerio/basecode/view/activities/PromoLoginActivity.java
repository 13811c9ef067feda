package com.zallerio.basecode.view.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.zallerio.basecode.R;
import com.zallerio.basecode.model.PromoPageModel;
import com.zallerio.basecode.model.SetUpModel;
import com.zallerio.basecode.view.fragments.LoginSignUpFragment;

/**
 * Shown by SplashActivity before the home screen for the "signup_promo" and "login" launch modes.
 * The sign-up promo lists the promo texts and images with Sign Up, Login and Skip; the "login"
 * mode opens the login page straight away and has no skip. LoginSignUpFragment finishes this
 * activity with RESULT_OK once the user has signed in; Skip also finishes with RESULT_OK. Leaving
 * with Back gives RESULT_CANCELED, and the splash screen then closes without opening home.
 */
public class PromoLoginActivity extends AppCompatActivity implements View.OnClickListener {

    private SetUpModel setUpModel;
    private PromoPageModel promoPageModel;
    private ScrollView promoLayout;
    private FrameLayout fragmentContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promo_login);
        // setUpModel may be null. onCreate checks for it, and the colour code's catch blocks fall
        // back to the defaults.
        setUpModel = getIntent().getParcelableExtra("setUpModel");
        promoPageModel = getIntent().getParcelableExtra("promoData");
        initializeObject();

        // Only the first creation opens the login page; after a re-creation the fragment manager
        // restores it.
        if (savedInstanceState == null && setUpModel != null
                && setUpModel.getLaunchActionMode().equalsIgnoreCase("login")) {
            promoLayout.setVisibility(View.GONE);
            fragmentContainer.setVisibility(View.VISIBLE);
            // This is not put on the back stack, so popUpFragment finds an empty stack and
            // finishes the activity.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.promoFragmentContainer, LoginSignUpFragment.newInstance(LoginSignUpFragment.LOGIN_REQUEST))
                    .commit();
        } else if (getSupportFragmentManager().findFragmentById(R.id.promoFragmentContainer) != null) {
            // After a re-creation the fragment manager restores the page, but the two containers'
            // visibility is set here again to match it.
            promoLayout.setVisibility(View.GONE);
            fragmentContainer.setVisibility(View.VISIBLE);
        }
    }

    private void initializeObject() {
        RelativeLayout mainContainer = findViewById(R.id.rlPromoContainer);
        promoLayout = findViewById(R.id.promoLayout);
        fragmentContainer = findViewById(R.id.promoFragmentContainer);
        TextView tvHeadline = findViewById(R.id.tvHeadline);
        TextView tvSubHead = findViewById(R.id.tvSubHead);
        TextView tvTpOne = findViewById(R.id.tvTpOne);
        TextView tvTpTwo = findViewById(R.id.tvTpTwo);
        TextView tvTpThree = findViewById(R.id.tvTpThree);
        ImageView ivTpOne = findViewById(R.id.ivTpOne);
        ImageView ivTpTwo = findViewById(R.id.ivTpTwo);
        ImageView ivTpThree = findViewById(R.id.ivTpThree);
        TextView tvDetail = findViewById(R.id.tvDetail);
        Button btnSignUp = findViewById(R.id.btnSignUp);
        Button btnLogin = findViewById(R.id.btnLogin);
        TextView tvSkip = findViewById(R.id.tvSkip);

        if (promoPageModel != null) {
            setPromoText(tvHeadline, promoPageModel.getHeadLine());
            setPromoText(tvSubHead, promoPageModel.getSubHead());
            setPromoText(tvTpOne, promoPageModel.getTpOne());
            setPromoText(tvTpTwo, promoPageModel.getTpTwo());
            setPromoText(tvTpThree, promoPageModel.getTpThree());
            setPromoText(tvDetail, promoPageModel.getDetail());
            setPromoImage(ivTpOne, promoPageModel.getTpOneImg());
            setPromoImage(ivTpTwo, promoPageModel.getTpTwoImg());
            setPromoImage(ivTpThree, promoPageModel.getTpThreeImg());
        }

        // Theme colours of the set-up feed; a missing or malformed value keeps the defaults.
        try {
            // The catch covers both a null setUpModel and a colour string Color.parseColor
            // rejects, such as "blue-ish". In both cases the default background is used.
            mainContainer.setBackgroundColor(Color.parseColor(setUpModel.getBackgroundColor()));
        } catch (Exception e) {
            e.printStackTrace();
            mainContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.appBackgroundDefaultColor));
        }
        // Text stays dark unless the set-up feed says "light", in any letter case.
        int textColor = ContextCompat.getColor(this, R.color.applicationDarkTextColor);
        try {
            if (setUpModel.getBackGroundTextColor() != null && setUpModel.getBackGroundTextColor().equalsIgnoreCase("light")) {
                textColor = ContextCompat.getColor(this, R.color.applicationLightTextColor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The Skip link follows the same text colour as the promo texts.
        for (TextView textView : new TextView[]{tvHeadline, tvSubHead, tvTpOne, tvTpTwo, tvTpThree, tvDetail, tvSkip}) {
            textView.setTextColor(textColor);
        }
        try {
            // These are applied one by one. If the accent colour parses but the accent text colour
            // does not, the buttons get the new background and keep their default text colour.
            btnSignUp.setBackgroundColor(Color.parseColor(setUpModel.getAccentColor()));
            btnLogin.setBackgroundColor(Color.parseColor(setUpModel.getAccentColor()));
            btnSignUp.setTextColor(Color.parseColor(setUpModel.getAccentColorText()));
            btnLogin.setTextColor(Color.parseColor(setUpModel.getAccentColorText()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        btnSignUp.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        tvSkip.setOnClickListener(this);
    }

    /**
     * Empty texts are hidden rather than leaving a blank line.
     */
    private void setPromoText(TextView textView, String text) {
        // Text made only of whitespace counts as empty and is hidden.
        if (text != null && text.trim().length() > 0) {
            textView.setText(text);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    private void setPromoImage(ImageView imageView, String url) {
        if (url != null && url.trim().length() > 0) {
            // Glide with the activity ties the image load to this activity's lifecycle.
            Glide.with(this).load(url).into(imageView);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnSignUp) {
            openLoginSignUp(LoginSignUpFragment.SIGN_UP_REQUEST);
        } else if (id == R.id.btnLogin) {
            openLoginSignUp(LoginSignUpFragment.LOGIN_REQUEST);
        } else if (id == R.id.tvSkip) {
            // Skipping the sign-up promo counts as done: the splash screen stops showing it and
            // opens home.
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Shows the login or sign-up web page over the promo; Back returns to the promo.
     */
    private void openLoginSignUp(int requestType) {
        promoLayout.setVisibility(View.GONE);
        fragmentContainer.setVisibility(View.VISIBLE);
        // Added to the back stack so popUpFragment can pop it and bring the promo back.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.promoFragmentContainer, LoginSignUpFragment.newInstance(requestType))
                .addToBackStack(null)
                .commit();
    }

    /**
     * Closes the login or sign-up page and shows the promo again. With no promo below it (the
     * "login" launch mode) the activity is left without a result.
     */
    public void popUpFragment() {
        // An empty back stack means either the "login" launch mode or the plain promo. In both
        // cases the activity finishes without setResult, so the caller gets RESULT_CANCELED.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // popBackStack runs later, but the containers are switched at once.
            getSupportFragmentManager().popBackStack();
            fragmentContainer.setVisibility(View.GONE);
            promoLayout.setVisibility(View.VISIBLE);
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back always goes through popUpFragment and never through the default handling.
        popUpFragment();
    }
}
