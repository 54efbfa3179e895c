/*
 * Activity that lists a child's top contacts by rank. It builds the list, its footer and the
 * loading and empty views, then asks ContactManager to load the contacts; ContactsCallback fills
 * the list and chooses which view shows. The load starts in onCreate and again after
 * onFetchAllDone and onChildFetched, each time through the same callback instance. Tapping a row
 * opens ContactDetail for that contact, and an updated contact sent back is merged into the
 * matching list item in place.
 */
package com.fenlazo.finder.cni.insights.topcontacts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlazo.finder.cni.ChildStateController;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.api.ContactManager;
import com.fenlazo.finder.cni.model.ChildContact;
import com.fenlazo.finder.cni.model.ChildProfile;
import com.fenlazo.finder.cni.ui.FontedTextView;
import com.fenlazo.finder.cni.ui.TitleBar;
import com.fenlazo.finder.cni.util.ChildMenuActivity;
import com.fenlazo.finder.cni.util.IntentFactory;
import com.fenlazo.finder.cni.util.ListDecorator;
import com.fenlazo.finder.cni.util.NameNumberAdapter;
import com.fenlazo.finder.cni.util.analytics.AmplitudeTrackerFactory;
import com.fenlazo.finder.cni.util.analytics.Trackers;
import com.fenlazo.util.android.api.Callback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TopContacts extends ChildMenuActivity implements AdapterView.OnItemClickListener
{
	/**
	 * Adds the rank label to the holder fields that NameNumberAdapter fills in.
	 */
	private class ViewHolder extends NameNumberAdapter.NameNumberViewHolder
	{
	    FontedTextView rankView;
	}

	class TopContactsAdapter extends NameNumberAdapter<ChildContact>
	{
		LayoutInflater inflater = LayoutInflater.from(TopContacts.this);

		/**
		 * Private, so outside code builds the adapter only through the no-argument constructor,
		 * which starts with an empty list until the load callback replaces the items.
		 */
		private TopContactsAdapter(List<ChildContact> contacts)
		{
			super(TopContacts.this, contacts, false);
		}

		public TopContactsAdapter()
		{
			this(new ArrayList<ChildContact>());
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			View view = convertView;
			ViewHolder holder;
			// Holder fields are looked up once when a row is inflated, and read back from the tag
			// when the row is reused.
			if (view == null)
			{
				view = inflater.inflate(R.layout.top_contacts_list, parent, false);
				holder = (ViewHolder)initViewHolder(view, new ViewHolder(), -1);
				holder.innerBlock = view.findViewById(R.id.rlChildTopContactList);
				holder.rankView = (FontedTextView)view.findViewById(R.id.rank);

				view.setTag(holder);
			}
			else
			{
				holder = (ViewHolder)view.getTag();
			}

			ChildContact contact = (ChildContact)getItem(position);
			String rank = String.valueOf(contact.getRank());
			holder.rankView.setText(rank);

			String name = contact.getName();
			bindNameAndNumber(position, view, name, null);

			// Spoken description: the formatted rank and name, followed by the shared button
			// suffix.
			String contentDescriptionFormat =
				TopContacts.this.getString(R.string.top_contacts_item_content_description, rank, name) +
				TopContacts.this.getString(R.string.button_suffix_content_desc);
			holder.innerBlock.setContentDescription(contentDescriptionFormat);

			return view;
		}
	}

	/**
	 * Decides which of the loading layout, empty view and list is visible; ContactsCallback sets
	 * it.
	 */
	enum TopContactSceenState
	{
		UNLOADED,
		LOADED,
		EMPTY,
		ERROR
	}

	private ChildProfile child;
	/**
	 * Package-private so ContactsCallback can read and change it, like emptyView, loadingLayout,
	 * screenState and adapter.
	 */
	ListView listView;
	LinearLayout loadingLayout;
	private ViewGroup footerView;
	TextView emptyView;
	TopContactSceenState screenState = TopContactSceenState.UNLOADED;
	/**
	 * Null until the first successful load assigns it from the list's wrapped adapter.
	 */
	TopContactsAdapter adapter;

	/**
	 * One callback shared by every load this screen starts.
	 */
	Callback<Map<Long, ChildContact>> contactsCallback = new ContactsCallback(this);

	/** Start of the contacts load in elapsed-realtime ms; 0 once its timing is reported. */
	long loadStartTime;

	private Trackers.ContactListListViewedTracker listViewedTracker;
	private Trackers.ContactListContactViewedTracker contactViewedTracker;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Taken before any setup, so the reported load time includes building the views.
		loadStartTime = SystemClock.elapsedRealtime();
		setContentView(R.layout.top_contacts_sidenav);

		child = ChildStateController.getChildProfile(this, activeId);

		// When finishIfFeatureInactive returns true, no views are set up and no load starts,
		// though the list-viewed event is still tracked.
		if (!finishIfFeatureInactive(child))
		{
			LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			listView = (ListView)findViewById(R.id.lvTopContactsList);
			footerView = (ViewGroup)inflater.inflate(R.layout.list_footer, null);
			// Added as not selectable, so the footer is not treated as a clickable item.
			listView.addFooterView(footerView, null, false);
			// Starts empty; because of the footer, ListView keeps it inside a
			// HeaderViewListAdapter, which ContactsCallback unwraps.
			listView.setAdapter(new TopContactsAdapter());
			listView.setOnItemClickListener(this);
			ListDecorator.hideListEdgeGlow(listView);
			ListDecorator.clearOverscrollFooter((View)listView);

			loadingLayout = (LinearLayout)findViewById(R.id.llCentralLoader);
			emptyView = (TextView)findViewById(R.id.tvNoTopContacts);
			String emptyText = getString(R.string.top_contacts_null_text, child.getDisplayName());
			emptyView.setText(emptyText);

			TitleBar child_detailname = (TitleBar)findViewById(R.id.title_bar_id);
			child_detailname.setChild(child);

			getPageIndex();
		}

		this.listViewedTracker = AmplitudeTrackerFactory.getInstance().getContactListListViewedTracker();
		listViewedTracker.track();
	}

	private void getPageIndex()
	{
        // The asset id comes from the launching intent, not from the child profile.
        long assetId = IntentFactory.getAssetId(getIntent());
        ContactManager contactManager = new ContactManager();
        contactManager.loadContacts(Long.valueOf(assetId), contactsCallback);
	}

	@Override
	public final void onFetchAllDone()
	{
		super.onFetchAllDone();
		// Reloads the contacts when the parent reports that its fetch is done.
		getPageIndex();
	}

	@Override
	public final void onChildFetched(long assetId)
	{
		super.onChildFetched(assetId);
		getPageIndex();
	}

	@Override
	public void finish()
	{
		super.finish();
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
	{
		// Walks the items up to the tapped position; a position past the last item matches nothing
		// and does nothing.
		int counter = 0;

		for (ChildContact contact : adapter.items)
		{
			if (counter != position)
			{
				counter++;
				continue;
			}
			else
			{
				// counter is advanced before tracking, so contactPosition is 1-based: the first
				// row reports 1.
				counter++;

				contactViewedTracker = AmplitudeTrackerFactory.getInstance().getContactListContactViewedTracker();
				contactViewedTracker.contactPosition =counter;
				contactViewedTracker.track();
				Intent contactsIntent = ContactDetail.createIntent(this, contact, activeId);
				// Restarting the timer here means the next load callback reports the time since
				// this tap.
				loadStartTime = SystemClock.elapsedRealtime();
				// Request code 10101 is the one that onActivityResult handles.
				startActivityForResult(contactsIntent, 10101);
				break;
			}

		}
	}

	@Override
	protected void onActivityResult (int requestCode, int resultCode, Intent intent)
	{
		super.onActivityResult (requestCode, resultCode, intent);

		if (resultCode == RESULT_OK)
		{
			switch (requestCode)
			{
				case 10101:
					ChildContact returnContact = (ChildContact) intent
							.getParcelableExtra("ContactDetail.EXTRA_UPDATED_CONTACT");

					// adapter is null until the first successful load, and in that case there is
					// nothing to update.
					if (adapter == null || adapter.items == null)
					{
						return;
					}

					// Only the first contact with the returned id is updated, in place, before the
					// list is redrawn.
					for (ChildContact contact : adapter.items)
					{
						if (contact.getId() == returnContact.getId())
						{
							contact.updateStaleChildContact(returnContact);
							break;
						}
					}

					adapter.notifyDataSetChanged();
					break;
				default:
					break;
			}
		}
	}
}
