/*
 * Feeds a list of parsed cards to a ListView and shows each card's name in a cards_row. getView
 * reuses the recycled row the list passes in, and inflates a new one only when there is none.
 */
package com.zentator.lite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Lists the cards of GoddessCards, one cards_row each with the card's name.
 */
public class CardAdapter extends ArrayAdapter<SAX_POJO>
{
	public CardAdapter(Context context, ArrayList<SAX_POJO> data)
	{
		super(context, R.layout.cards_row, data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View row = convertView;
		if (row == null)
		{
			// The parent supplies the row's layout params, and false keeps the row unattached
			// because the ListView adds the row itself.
			row = LayoutInflater.from(getContext()).inflate(R.layout.cards_row, parent, false);
		}
		TextView name = (TextView) row.findViewById(R.id.name);
		name.setText(getItem(position).getName());
		return row;
	}
}
