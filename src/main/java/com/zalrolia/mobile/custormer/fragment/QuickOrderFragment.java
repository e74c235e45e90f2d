/*
 * Builds a quick-order form: createView inflates the layout, looks up its widgets in initViews and
 * only then wires them in bindListeners, since the listeners are attached to the fields initViews
 * fills. Typing in the recipient-name and item-name fields shows or hides each field's clear icon.
 * A single onClick handler dispatches by view id to toggling the sliding menu, opening the contact
 * picker, clearing the item name, showing messages and showing or hiding the note editor. A picked
 * contact comes back through onActivityResult, which copies its name and phone number into the
 * recipient fields.
 */
package com.zalrolia.mobile.custormer.fragment;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalrolia.mobile.custormer.R;
import com.zalrolia.mobile.custormer.base.BaseFragment;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;

public class QuickOrderFragment extends BaseFragment implements OnClickListener {
    
    private ImageView leftTitleIcon;
    EditText recipientName;
    private TextView addressBookView;
    private EditText recipientPhone;
    ImageView recipientNameClear;
    private LinearLayout recipientNameContainer;
    EditText itemsNameEdit;
    ImageView itemsNameClear;
    private LinearLayout itemsWeightLayout;
    private TextView itemsWeightText;
    private LinearLayout couponLayout;
    private TextView couponText;
    private RadioGroup payStyleGroup;
    private RadioButton prepayRadio;
    private RadioButton payOnDeliveryRadio;
    private LinearLayout addNoteLayout;
    private EditText addNoteEdit;
    private Button calculateButton;
    
    /**
     * Decides whether the next tap on the note row hides or shows addNoteEdit; it is changed only
     * in onClick, together with that editor's visibility.
     */
    private boolean noteExpanded = false;
    
    /**
     * Last contact name and phone number read in onActivityResult; they are read only within that
     * method.
     */
    private String contactName;
    private String phoneNumber;
    
    @Override
    public View createView( LayoutInflater inflater )
    {
        // rootView is the base-class field that initViews searches, so it must be assigned before
        // initViews runs.
        rootView = inflater.inflate( R.layout.quick_order_second, null );
        
        // Order matters: bindListeners dereferences the widget fields that initViews assigns.
        initViews();
        
        bindListeners();
        return rootView;
    }
    
    private void initViews() {
        leftTitleIcon = (ImageView) rootView.findViewById(R.id.iv_leftt_itle);
        
        recipientName = (EditText) rootView.findViewById(R.id.et_quick_order_recipient_name );
        recipientPhone = (EditText) rootView.findViewById(R.id.et_quick_order_recipient_send_number);
        recipientNameClear = (ImageView) rootView.findViewById(R.id.iv_quick_order_recipient_name_del);
        recipientNameContainer = (LinearLayout) rootView.findViewById(R.id.ll_quick_order_recipient_name);
        
        addressBookView = (TextView) rootView.findViewById(R.id.address_book_recipient);
        
        itemsNameEdit = (EditText) rootView.findViewById(R.id.et_items_name_recipient );
        itemsNameClear = (ImageView) rootView.findViewById( R.id.iv_items_name_recipient_del );
        
        itemsWeightLayout = (LinearLayout) rootView.findViewById( R.id.ll_et_items_kg_recipient );
        itemsWeightText = (TextView) rootView.findViewById(R.id.tv_items_kg_recipient );
        
        couponLayout = (LinearLayout) rootView.findViewById( R.id.ll_use_coupon_recipient);
        couponText = (TextView) rootView.findViewById(R.id.tv_coupons_recipient);
        
        payStyleGroup = (RadioGroup) rootView.findViewById(R.id.rg_recipient_select_pay_style);
        prepayRadio = (RadioButton) rootView.findViewById(R.id.rb_recipient_select_jifu);
        payOnDeliveryRadio = (RadioButton) rootView.findViewById(R.id.rb_recipient_select_daofu);
        
        addNoteLayout = (LinearLayout) rootView.findViewById(R.id.ll_recipient_add_note);
        addNoteEdit = (EditText) rootView.findViewById( R.id.et_recipient_add_note );
        
        calculateButton = (Button) rootView.findViewById( R.id.bt_recipient_calculate);
    }
    
    private void bindListeners() {
        
        leftTitleIcon.setOnClickListener(this);
        addressBookView.setOnClickListener(this);
        recipientNameClear.setOnClickListener(this);
        recipientNameContainer.setOnClickListener(this);
        itemsNameClear.setOnClickListener(this);
        itemsWeightLayout.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
        addNoteLayout.setOnClickListener(this);
        calculateButton.setOnClickListener(this);
        
        // Shows the clear icon only while the name field holds text; deleting the last character
        // leaves an empty string, so the icon becomes INVISIBLE, which keeps its space in the
        // layout, unlike GONE.
        recipientName.addTextChangedListener( new TextWatcher() {

            @Override
            public void afterTextChanged( Editable s ) {
            }

            @Override
            public void beforeTextChanged( CharSequence s , int start , int count , int after ) {
            }

            @Override
            public void onTextChanged( CharSequence s , int start , int before , int count ) {
                String text = recipientName.getText().toString();
                if (text.isEmpty()) {
                    recipientNameClear.setVisibility( View.INVISIBLE );
                } else {
                    recipientNameClear.setVisibility( View.VISIBLE );
                }
            }
            
        } );
        
        // Same rule as the name watcher, applied to the item-name field and its clear icon.
        itemsNameEdit.addTextChangedListener( new TextWatcher() {

            @Override
            public void afterTextChanged( Editable s ) {
            }

            @Override
            public void beforeTextChanged( CharSequence s , int start , int count , int after ) {
            }

            @Override
            public void onTextChanged( CharSequence s , int start , int before , int count ) {
                String text = itemsNameEdit.getText().toString();
                if (text.isEmpty()) {
                    itemsNameClear.setVisibility( View.INVISIBLE );
                } else {
                    itemsNameClear.setVisibility( View.VISIBLE );
                }
            }
            
        } );
    }
    
    /**
     * All setup happens in createView, so this hook has nothing to do.
     */
    @Override
    public void initData( Bundle savedInstanceState )
    {
        
    }

    @Override
    public void onActivityResult( int requestCode , int resultCode , Intent data ) {
        super.onActivityResult( requestCode , resultCode , data );
        // Any other result, such as backing out of the picker, leaves the fields untouched; the
        // request code is not checked, so every OK result is treated as a picked contact.
        if ( resultCode == Activity.RESULT_OK ) {
            ContentResolver contentResolver = context.getContentResolver();
            Uri contactData = data.getData();
            // The returned URI names one contact row; moveToFirst positions on it before its
            // display name and _ID are read.
            Cursor cursor = ((Activity) context).managedQuery(contactData, null, null, null, null);
            cursor.moveToFirst();
            contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            // Phone numbers are stored apart from the contact row, so they are fetched by matching
            // CONTACT_ID to the picked contact's _ID.
            Cursor phone = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId,
                    null,
                    null);
            // Loops over every number of the contact and each usable one overwrites the fields, so
            // the last one wins: a contact with numbers A then B ends with B in recipientPhone.
            while (phone.moveToNext()) {
                phoneNumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                // The fields are filled only when both the name and this number are non-empty.
                if (!contactName.isEmpty() && !phoneNumber.isEmpty()) {
                    // 去掉 +86 国家码前缀
                    if (phoneNumber.startsWith("+86")) {
                        // Drops the three prefix characters and trims, so "+86 123" becomes "123".
                        phoneNumber = phoneNumber.substring(3).trim();
                    }
                    recipientName.setText(contactName);
                    recipientPhone.setText(phoneNumber);

                    // setText also fires the name watcher; the icon is set here as well from the
                    // field's final text.
                    if( recipientName.getText().toString().isEmpty() ) {
                        recipientNameClear.setVisibility( View.INVISIBLE );
                    } else {
                        recipientNameClear.setVisibility( View.VISIBLE );
                    }
                }
            }
            phone.close();
        }
    }

    @Override
    public void onClick( View v ) {
        // Dispatches on view id; a registered view with no matching case does nothing.
        switch ( v.getId() ) {
        case R.id.iv_leftt_itle :
            slidingMenu.toggle();
            break;

        case R.id.address_book_recipient:
            // ACTION_PICK on the contacts URI lets the user choose one contact; the result arrives
            // in onActivityResult, which ignores the request code 0.
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(intent, 0);
            break;
        case R.id.iv_items_name_recipient_del:
            // Setting an empty string fires the item-name watcher, which hides the clear icon.
            itemsNameEdit.setText( "" );
            break;
        case R.id.ll_et_items_kg_recipient:
            LoadingDialogUtils.showMessage( context , "弹出重量选择框" );
            break;
        case R.id.ll_use_coupon_recipient:
            LoadingDialogUtils.showMessage( context , "" );
            break;
        case R.id.ll_recipient_add_note:
            // Each tap flips the flag and moves the editor between GONE, taking no space, and
            // VISIBLE.
            if ( noteExpanded ) {
                noteExpanded = false;
                addNoteEdit.setVisibility( View.GONE );
            } else {
                noteExpanded = true;
                addNoteEdit.setVisibility( View.VISIBLE );
            }
        }
    }
}
