/*
 * Lets the user edit the list of phone numbers a place is shared with. An AutoCompleteTextView
 * suggests numbers from the device contacts through ContactsProvider. The create button checks the
 * typed number and appends it, and each row's delete button removes it again; the list itself
 * lives in the adapter's ItemManager. setPhoneNos records the starting list, and onGoBack compares
 * the current list against it to decide whether to show the unsaved-changes dialog. Done hands the
 * current list to NavigationService as temp data before going back, and the list and the dialog
 * state are saved and restored through the Stateful hooks.
 */
package ee.galrazo.app.android.application.place;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FilterQueryProvider;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ee.galrazo.app.android.Application;
import ee.galrazo.app.android.R;
import ee.galrazo.app.android.interfaces.NavigationService;
import ee.galrazo.app.android.utils.DialogUtils;
import ee.galrazo.app.android.utils.TintUtils;
import ee.galrazo.app.android.utils.state.Stateful;
import ee.galrazo.app.android.utils.state.ViewSavedState;
import ee.galrazo.app.android.widget.ItemManager;

import java.util.List;

import javax.inject.Inject;

public class PlaceSharesPickerView extends LinearLayout
        implements Stateful, NavigationService.OnGoBackListener {
    @Inject
    NavigationService navigationService;

    @BindView(R.id.placeSharesPickerPhoneNoLabel)
    TextInputLayout phoneNoLabelView;

    @BindView(R.id.placeSharesPickerPhoneNo)
    AutoCompleteTextView phoneNoView;

    @BindView(R.id.placeSharesPickerCreateButton)
    ImageButton createButton;

    @BindView(R.id.placeSharesPickerList)
    RecyclerView listView;

    /**
     * Owns the ItemManager that holds the edited list; every read and change of the numbers goes
     * through adapter.itemManager.
     */
    private final PhoneNoAdapter adapter;
    private final Dialog unsavedChangesDialog;

    /**
     * Starting list passed to setPhoneNos, kept only so onGoBack can detect edits.
     */
    private List<String> originalPhoneNos;

    public PlaceSharesPickerView(Context context) {
        this(context, null);
    }

    public PlaceSharesPickerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlaceSharesPickerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Application.getApplicationComponent(context).inject(this);
        setOrientation(VERTICAL);
        inflate(context, R.layout.place_shares_picker, this);
        // Binding has to follow inflate, because the bound views come from the place_shares_picker
        // layout.
        ButterKnife.bind(this);

        // Each suggestion row shows the contact name in text1 and the number in text2. The adapter
        // starts with no cursor and gets one from ContactsProvider each time the text is filtered.
        SimpleCursorAdapter autoCompleteAdapter = new SimpleCursorAdapter(context,
                android.R.layout.simple_list_item_2, null,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER},
                new int[]{android.R.id.text1, android.R.id.text2}, 0);
        ContactsProvider contactsProvider = new ContactsProvider(context.getContentResolver());
        autoCompleteAdapter.setFilterQueryProvider(contactsProvider);
        // The same provider turns a picked suggestion back into text, so choosing a contact fills
        // the field with its number rather than its name.
        autoCompleteAdapter.setCursorToStringConverter(contactsProvider);
        phoneNoView.setAdapter(autoCompleteAdapter);

        TintUtils.tint(context, createButton.getDrawable(), android.R.attr.textColorSecondary);

        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.setAdapter(adapter = new PhoneNoAdapter());

        // Confirming the dialog leaves through goBack without setting temp data, so the edited
        // list is not handed back.
        unsavedChangesDialog = DialogUtils.unsavedChangesDialog(context,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        goBack();
                    }
                });
    }

    /**
     * Stores this reference as the baseline for onGoBack and loads the same numbers into the
     * adapter.
     */
    public void setPhoneNos(List<String> phoneNos) {
        originalPhoneNos = phoneNos;
        adapter.itemManager.set(phoneNos);
    }

    public List<String> getPhoneNos() {
        return adapter.itemManager.get();
    }

    /**
     * Temp data is set before going back so that PlaceSharesView can read it in onAttachedToWindow
     * when it is shown again.
     */
    public void onDoneButtonClick() {
        navigationService.setTempData(getPhoneNos());
        goBack();
    }

    @OnClick(R.id.placeSharesPickerCreateButton)
    void onCreateButtonClick() {
        // Spaces are stripped first, so "+1 555 0100" is checked and stored as "+15550100".
        String phoneNo = phoneNoView.getText().toString().replace(" ", "");

        // An invalid number keeps the typed text and shows an error under the field; a valid one
        // clears the error and the field before it is appended.
        if (!PhoneNumberUtils.isGlobalPhoneNumber(phoneNo)) {
            phoneNoLabelView.setError(getResources().getString(R.string.enter_correct_number));
        } else {
            phoneNoLabelView.setError(null);
            phoneNoView.setText(null);
            adapter.itemManager.append(phoneNo);
        }
    }

    void goBack() {
        // The listener is removed first so that this view's onGoBack does not intercept the
        // navigation it starts itself and show the dialog again.
        navigationService.removeOnGoBackListener(this);
        navigationService.goBack(getContext());
    }

    @Override
    public boolean onGoBack() {
        // Returning true claims the back action and keeps the user here while the dialog asks. An
        // unchanged list, equal element by element and in the same order, lets back proceed as
        // usual.
        boolean isHandled = !adapter.itemManager.get().equals(originalPhoneNos);
        if (isHandled) {
            unsavedChangesDialog.show();
        }
        return isHandled;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows the window, so only an attached picker intercepts back;
        // onDetachedFromWindow removes the listener again.
        navigationService.addOnGoBackListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        navigationService.removeOnGoBackListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onSaveState(Parcel dest) {
        // onRestoreState reads in this same order: the string list first, then the dialog's
        // bundle.
        dest.writeStringList(adapter.itemManager.get());
        // The dialog's saved state includes whether it was showing, so an open unsaved-changes
        // prompt comes back after a restore.
        dest.writeBundle(unsavedChangesDialog.onSaveInstanceState());
    }

    @Override
    public void onRestoreState(Parcel in) {
        adapter.itemManager.set(in.createStringArrayList());
        unsavedChangesDialog.onRestoreInstanceState(in.readBundle(getClass().getClassLoader()));
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return ViewSavedState.onSaveInstanceState(this, super.onSaveInstanceState());
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(ViewSavedState.onRestoreInstanceState(this, state));
    }

    /**
     * RecyclerView adapter over the ItemManager, which is created with the adapter; getItemCount
     * and binding both read from it.
     */
    static class PhoneNoAdapter extends RecyclerView.Adapter<PhoneNoAdapter.PhoneNoViewHolder> {
        final ItemManager<String> itemManager = new ItemManager<>(this);

        @Override
        public PhoneNoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PhoneNoViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.place_shares_picker_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(final PhoneNoViewHolder holder, int position) {
            String phoneNo = itemManager.get(position);
            holder.phoneNoView.setText(phoneNo);

            // The delete icon is tinted to the secondary text color on every bind.
            TintUtils.tint(holder.itemView.getContext(), holder.deleteButton.getDrawable(),
                    android.R.attr.textColorSecondary);
            holder.deleteButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time, not captured at bind time, because earlier
                    // removals shift the rows and a captured index could point at another number.
                    itemManager.remove(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return itemManager.size();
        }

        static class PhoneNoViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.placeSharesPickerListItemPhoneNo)
            TextView phoneNoView;

            @BindView(R.id.placeSharesPickerListItemDeleteButton)
            ImageButton deleteButton;

            PhoneNoViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Backs the contact suggestions: runQuery gives the cursor for the typed text, and
     * convertToString gives the text put into the field for a picked row.
     */
    static class ContactsProvider implements FilterQueryProvider,
            SimpleCursorAdapter.CursorToStringConverter {
        /**
         * Matches a row when either its number or its contact name contains the typed text.
         */
        static final String SELECTION =
                Phone.NUMBER + " LIKE ? OR " + Phone.DISPLAY_NAME + " LIKE ?";
        /**
         * _ID is included because cursor adapters need an _id column to identify rows.
         */
        static final String[] PROJECTION = {Phone._ID, Phone.NUMBER, Phone.DISPLAY_NAME};

        private final ContentResolver contentResolver;

        ContactsProvider(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public Cursor runQuery(CharSequence constraint) {
            Cursor cursor = null;
            // Empty input runs no query and returns null, so no suggestions are shown.
            if (!TextUtils.isEmpty(constraint)) {
                // The text is wrapped in wildcards, so typing "55" gives "%55%", which matches any
                // number or name containing 55, with results sorted by name.
                String selectionArg = "%" + constraint.toString() + "%";
                cursor = contentResolver.query(Phone.CONTENT_URI, PROJECTION, SELECTION,
                        new String[]{selectionArg, selectionArg}, Phone.DISPLAY_NAME + " ASC");
            }
            return cursor;
        }

        @Override
        public CharSequence convertToString(Cursor cursor) {
            return cursor.getString(cursor.getColumnIndex(Phone.NUMBER));
        }
    }
}
