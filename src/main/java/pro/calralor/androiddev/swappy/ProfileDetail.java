/*
 * Lets the signed-in user edit their profile (gender, the kind of partner sought, age and a
 * free-text description), with a header bar that jumps to other screens. onCreate binds the views,
 * loads the current User, builds a horizontal age picker from 18 to 123, fills every control from
 * the user's stored values and then wires the buttons. Button clicks change only fields of the
 * activity (the selectedGender flags, selectedLookFor, selectedAge) and recolour the buttons.
 * Nothing reaches the User until Save copies those fields onto it and saves it in the background.
 * After a successful save the user is sent to MainActivity2 once the confirmation snackbar goes
 * away.
 */
package pro.calralor.androiddev.swappy;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BaseTransientBottomBar;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.parse.ParseException;
import com.parse.SaveCallback;

import java.util.ArrayList;
import java.util.List;

import pro.calralor.androiddev.swappy.messenger.MessageListActivity;
import pro.calralor.androiddev.swappy.models.AgeData;
import pro.calralor.androiddev.swappy.parsehelper.User;
import pro.calralor.androiddev.swappy.startmatch.StartMatchActivity;
import pro.calralor.androiddev.swappy.usernearme.UsernearmeActivity;

public class ProfileDetail extends AppCompatActivity {

    @BindView(R.id.ivTitleGoToProfile)
    ImageView ivGoToProfile;

    @BindView(R.id.ivTitleGoToUserNearMe)
    ImageView ivGoToUserNearMe;

    @BindView(R.id.ivTitleGoToMatchUser)
    ImageView ivGoToMatchUser;

    @BindView(R.id.ivTitleGoToMsg)
    ImageView ivGoToMsg;

    @BindView(R.id.btnGenderMen)
    Button btnGenderMen;

    @BindView(R.id.btnGenderTgirl)
    Button btnGenderTgirl;

    @BindView(R.id.btnGenderCouple)
    Button btnGenderCouple;

    @BindView(R.id.btnLookForMen)
    Button btnLookForMen;


    @BindView(R.id.btnLookForShemale)
    Button btnLookForShemale;


    @BindView(R.id.btnLookForCouple)
    Button btnLookForCouple;


    /**
     * Age picker; adapter position p stands for age MIN_AGE + p.
     */
    @BindView(R.id.rvAge)
    RecyclerView horizontal_recycler_view;

    @BindView(R.id.btnSaveProfile)
    Button btnSaveProfile;

    @BindView(R.id.etDescProfileDetail)
    EditText etDesc;


    @BindView(R.id.tvWordCount)
    TextView tvWordCount;

    private List<AgeData> ageDataList;
    private AgeAdapter ageAdapter;
    private LinearLayoutManager horizontalLayoutManager;


    /**
     * Lowest age in the picker and the offset between adapter positions and ages, so position 0 is
     * 18 and position 12 is 30.
     */
    private static int MIN_AGE = 18;
    /**
     * Highest age listed, inclusive, giving 123 - 18 + 1 = 106 entries.
     */
    private static int MAX_AGE = 123;

    /**
     * At most one of these three is true, since each gender click sets its own flag and clears the
     * other two; all start false, and Save touches gender only when one of them is true.
     */
    private boolean selectedGenderMale;
    private boolean selectedGenderFemale;
    private boolean selectedGenderCouple;


    /**
     * Partner code: 0 men, 1 the Tgirl/shemale button, 2 couple, matching the three look-for
     * listeners and setUISex.
     */
    private int selectedLookFor;
    /**
     * Age the Save button writes; it starts as the user's stored age and changes with each tap in
     * the picker.
     */
    private int selectedAge;

    private User mCurrentUser;

    private List<AgeData> data;

    /**
     * Denominator shown by the character counter below the description.
     */
    private static int MAX_CHAR = 150;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_detail);
        // Must run before setClickListeners and every later step, which all dereference the bound
        // view fields.
        ButterKnife.bind(this);

        setClickListeners();
        // Source of every initial value below; getAge() and getSexuality() are unboxed with
        // intValue() here and in setAllUI, so both must be set on the current user.
        mCurrentUser = (User) User.getCurrentUser();

        //setAge Horizontal view
        horizontal_recycler_view.setHasFixedSize(true);
        // Entry i holds the text of age MIN_AGE + i.
        ageDataList = getAgeList();
        ageAdapter = new AgeAdapter(this, ageDataList);
        horizontalLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        // Starts the list four entries before the user's age so it is not flush with the left
        // edge; for age 30 that is position 30 - 18 - 4 = 8, while 30 itself sits at position 12.
        horizontalLayoutManager.scrollToPositionWithOffset(mCurrentUser.getAge().intValue() - MIN_AGE - 4, 0);
        horizontal_recycler_view.setLayoutManager(horizontalLayoutManager);
        horizontal_recycler_view.setAdapter(ageAdapter);
        horizontal_recycler_view.addOnItemTouchListener(new RecyclerTouchListener(this, horizontal_recycler_view, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // Rebinds the old selected row, then the new one, so both redraw against the
                // updated selected_position; tapping position 5 sets selectedAge to 18 + 5 = 23.
                ageAdapter.notifyItemChanged(ageAdapter.selected_position);
                ageAdapter.selected_position = position;
                ageAdapter.notifyItemChanged(ageAdapter.selected_position);
                selectedAge = MIN_AGE+position;
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));


        //set description
        etDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count > MAX_CHAR) {
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts characters, not words: "hi there" shows "8/150". It also fires when
                // setUIdesc fills the field, since the watcher is attached first.
                tvWordCount.setText(s.toString().length() + "/" + MAX_CHAR);
            }
        });


        // Runs after the adapter exists, because setUIage writes its selected_position, and after
        // the text watcher is attached, so the loaded description updates the counter.
        setAllUI();

        setBtnListeners();


    }

    /**
     * Copies the stored user values into the controls; only age and partner code also go into the
     * selection fields, while gender is shown on the buttons alone.
     */
    private void setAllUI() {

        setUIdesc();
        setUIage();
        setUISex();
        setUIGender();

    }

    private void setUIage() {
        // For age 25 this is position 7, the entry getAgeList filled with "25".
        ageAdapter.selected_position = mCurrentUser.getAge().intValue() - MIN_AGE;
        selectedAge = mCurrentUser.getAge().intValue();
    }

    private void setUIdesc() {
        etDesc.setText(mCurrentUser.getDescription());
    }

    /**
     * A user who is neither male nor couple gets the Tgirl button highlighted. The selectedGender
     * flags are not set here.
     */
    private void setUIGender() {

        if (mCurrentUser.isMale()) {
            selectGenderMenBtn();
        } else if (mCurrentUser.isCouple()) {
            selectGenderCoupleBtn();
        } else {
            selectGenderTGirlBtn();
        }
    }

    private void setUISex() {
        // The stored code is kept even when it is none of 0, 1 or 2; then no look-for button is
        // highlighted and Save writes the same code back.
        selectedLookFor = mCurrentUser.getSexuality().intValue();
        if (mCurrentUser.getSexuality().intValue() == 0) {
            selectLookForMenBtn();
        }
        if (mCurrentUser.getSexuality().intValue() == 1) {
            selectLookForTGirlBtn();
        }
        if (mCurrentUser.getSexuality().intValue() == 2) {
            selectLookForCoupleBtn();
        }
    }


    /**
     * Each choice button updates its selection field and recolours its group; Save reads those
     * fields, not the button colours.
     */
    private void setBtnListeners() {

        btnGenderMen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedGenderMale = true;
                selectedGenderFemale = false;
                selectedGenderCouple = false;
                selectGenderMenBtn();
            }
        });

        btnGenderTgirl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedGenderMale = false;
                selectedGenderFemale = true;
                selectedGenderCouple = false;
                selectGenderTGirlBtn();
            }
        });
        btnGenderCouple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedGenderMale = false;
                selectedGenderFemale = false;
                selectedGenderCouple = true;
                selectGenderCoupleBtn();
            }
        });


        btnLookForMen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedLookFor = 0;
                selectLookForMenBtn();
            }
        });

        btnLookForShemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedLookFor = 1;
                selectLookForTGirlBtn();

            }
        });
        btnLookForCouple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedLookFor = 2;

                selectLookForCoupleBtn();
            }
        });


        btnSaveProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each gender branch below writes all three gender values so only one stays true.
                // If no gender was clicked during this visit, the stored gender is left as it was,
                // while sexuality, description and age are always overwritten.
                if (mCurrentUser != null) {
                    if (selectedGenderMale == true) {
                        mCurrentUser.setGenderIsMale(true);
                        mCurrentUser.setGenderIsFemale(false);
                        mCurrentUser.setGenderIsCouple(false);
                    }
                    if (selectedGenderFemale == true) {
                        mCurrentUser.setGenderIsFemale(true);
                        mCurrentUser.setGenderIsMale(false);
                        mCurrentUser.setGenderIsCouple(false);
                    }
                    if (selectedGenderCouple == true) {
                        mCurrentUser.setGenderIsCouple(true);
                        mCurrentUser.setGenderIsMale(false);
                        mCurrentUser.setGenderIsFemale(false);
                    }
                    mCurrentUser.setSexuality(selectedLookFor);
                    mCurrentUser.setDescription(etDesc.getText().toString());
                    mCurrentUser.setAge(selectedAge);

                    // The save runs off the UI thread, and done() is called back afterwards. A failed
                    // save is reported and the user stays here.
                    mCurrentUser.saveInBackground(new SaveCallback() {
                        @Override
                        public void done(ParseException e) {
                            if (e != null) {
                                Snackbar.make(btnSaveProfile, R.string.profile_save_failed, Snackbar.LENGTH_SHORT).show();
                                return;
                            }

                            Snackbar snackbar = Snackbar.make(btnSaveProfile, R.string.profile_saved_success, Snackbar.LENGTH_SHORT);
                            // Navigation waits for the snackbar to be dismissed, whether by
                            // timeout or by swipe, so the success message is seen before
                            // MainActivity2 starts.
                            snackbar.addCallback(new BaseTransientBottomBar.BaseCallback<Snackbar>() {
                                @Override
                                public void onDismissed(Snackbar transientBottomBar, int event) {
                                    super.onDismissed(transientBottomBar, event);

                                    Intent intentToMainProfile = new Intent(ProfileDetail.this, MainActivity2.class);
                                    startActivity(intentToMainProfile);
                                }
                            });
                            snackbar.show();
                        }
                    });


                }


            }
        });
    }

    /**
     * Highlights one button of a three-button group with an alizarin background and white text,
     * and resets the other two to white with alizarin text; the other five select methods follow
     * the same pattern for their own button.
     */
    private void selectLookForCoupleBtn() {
        btnLookForCouple.setBackgroundColor(getResources().getColor(R.color.alizarin));
        btnLookForCouple.setTextColor(getResources().getColor(R.color.white));
        btnLookForShemale.setBackgroundColor(getResources().getColor(R.color.white));
        btnLookForShemale.setTextColor(getResources().getColor(R.color.alizarin));
        btnLookForMen.setBackgroundColor(getResources().getColor(R.color.white));
        btnLookForMen.setTextColor(getResources().getColor(R.color.alizarin));
    }

    private void selectLookForTGirlBtn() {
        btnLookForShemale.setBackgroundColor(getResources().getColor(R.color.alizarin));
        btnLookForShemale.setTextColor(getResources().getColor(R.color.white));
        btnLookForMen.setBackgroundColor(getResources().getColor(R.color.white));
        btnLookForMen.setTextColor(getResources().getColor(R.color.alizarin));
        btnLookForCouple.setBackgroundColor(getResources().getColor(R.color.white));
        btnLookForCouple.setTextColor(getResources().getColor(R.color.alizarin));
    }

    private void selectLookForMenBtn() {
        btnLookForMen.setBackgroundColor(getResources().getColor(R.color.alizarin));
        btnLookForMen.setTextColor(getResources().getColor(R.color.white));
        btnLookForShemale.setBackgroundColor(getResources().getColor(R.color.white));
        btnLookForShemale.setTextColor(getResources().getColor(R.color.alizarin));
        btnLookForCouple.setBackgroundColor(getResources().getColor(R.color.white));
        btnLookForCouple.setTextColor(getResources().getColor(R.color.alizarin));
    }

    private void selectGenderTGirlBtn() {
        btnGenderTgirl.setBackgroundColor(getResources().getColor(R.color.alizarin));
        btnGenderTgirl.setTextColor(getResources().getColor(R.color.white));
        btnGenderMen.setBackgroundColor(getResources().getColor(R.color.white));
        btnGenderMen.setTextColor(getResources().getColor(R.color.alizarin));
        btnGenderCouple.setBackgroundColor(getResources().getColor(R.color.white));
        btnGenderCouple.setTextColor(getResources().getColor(R.color.alizarin));
    }

    private void selectGenderMenBtn() {
        btnGenderMen.setBackgroundColor(getResources().getColor(R.color.alizarin));
        btnGenderMen.setTextColor(getResources().getColor(R.color.white));
        btnGenderTgirl.setBackgroundColor(getResources().getColor(R.color.white));
        btnGenderTgirl.setTextColor(getResources().getColor(R.color.alizarin));
        btnGenderCouple.setBackgroundColor(getResources().getColor(R.color.white));
        btnGenderCouple.setTextColor(getResources().getColor(R.color.alizarin));


    }

    private void selectGenderCoupleBtn() {
        btnGenderCouple.setBackgroundColor(getResources().getColor(R.color.alizarin));
        btnGenderCouple.setTextColor(getResources().getColor(R.color.white));
        btnGenderMen.setBackgroundColor(getResources().getColor(R.color.white));
        btnGenderMen.setTextColor(getResources().getColor(R.color.alizarin));
        btnGenderTgirl.setBackgroundColor(getResources().getColor(R.color.white));
        btnGenderTgirl.setTextColor(getResources().getColor(R.color.alizarin));
    }


    /**
     * Builds age labels 18 through 123 inclusive, 106 items in ascending order, so index and age
     * always differ by MIN_AGE.
     */
    private List<AgeData> getAgeList() {
        List<AgeData> tempAges = new ArrayList<>();
        for (int i = MIN_AGE; i <= MAX_AGE; i++) {
            tempAges.add(new AgeData("" + i));
        }

        return tempAges;
    }

    /**
     * Header icons; each starts its target screen with a plain intent and leaves this activity on
     * the back stack.
     */
    private void setClickListeners() {
        ivGoToProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentToMainActivity = new Intent(ProfileDetail.this, MainActivity2.class);
                startActivity(intentToMainActivity);
            }
        });
        ivGoToUserNearMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentToUserNearMe = new Intent(ProfileDetail.this, UsernearmeActivity.class);
                startActivity(intentToUserNearMe);
            }
        });
        ivGoToMatchUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentToStartMatch = new Intent(ProfileDetail.this, StartMatchActivity.class);
                startActivity(intentToStartMatch);
            }
        });
        ivGoToMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intentToMsg = new Intent(ProfileDetail.this, MessageListActivity.class);
                startActivity(intentToMsg);
            }
        });
    }


}
