package com.cydaza.dealer.auction;

import android.content.Context;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import com.cydaza.dealer.MessageTool;
import com.cydaza.dealer.R;
import com.cydaza.dealer.fragment.BaseFragment;
import com.cydaza.model.CarBrandResult;
import com.evsabex.auto.util.JsonBeanTrans;
import com.evsabex.message.BaseMessage;
import com.evsabex.message.BaseRequestMessage;
import com.evsabex.message.header.AutoRequestMessageHeader;
import com.google.gson.reflect.TypeToken;
import com.hh.util.Tools;

import org.apache.commons.codec.binary.Base64;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter panel with a plate prefix and number and a brand from the brand list (7001), handed to
 * the parent as "license", "licenseNumber" and "brand" (absent when no brand is picked).
 */
public class FilterWithInputFragment extends BaseFragment {
	UpdateArgumentsInterface mParent;
	ListView listView;
	Spinner spinner;
	EditText input;
	ArrayAdapter<String> adapter;
	List<CarBrandResult<?>> brands = new ArrayList<CarBrandResult<?>>();

	public FilterWithInputFragment() {
	}

	/**
	 * parent may be null: the panel then only closes on submit.
	 */
	public FilterWithInputFragment(UpdateArgumentsInterface parent) {
		mParent = parent;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.auction_sale_record_filter_fragment, null);
		// Consume clicks so they do not reach the views underneath the panel
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
		Point point = new Point();
		wm.getDefaultDisplay().getSize(point);
		view.setLayoutParams(new LinearLayout.LayoutParams(point.x / 3 * 2, LinearLayout.LayoutParams.MATCH_PARENT));

		// The first entry of the licenses array is "全部", which the parent reads as no plate filter.
		spinner = (Spinner) view.findViewById(R.id.spinner);
		ArrayAdapter<String> licenses = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.licenses));
		licenses.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(licenses);
		input = (EditText) view.findViewById(R.id.input);

		adapter = new ArrayAdapter<String>(getActivity(), R.layout.account_sale_record_filter_item, R.id.title);
		listView = (ListView) view.findViewById(R.id.listview);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listView.setAdapter(adapter);

		view.findViewById(R.id.left_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listView.clearChoices();
				adapter.notifyDataSetChanged();
				spinner.setSelection(0);
				input.setText("");
			}
		});
		view.findViewById(R.id.right_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle args = new Bundle();
				int position = listView.getCheckedItemPosition();
				if (position != ListView.INVALID_POSITION) {
					args.putSerializable("brand", brands.get(position));
				}
				args.putString("license", (String) spinner.getSelectedItem());
				args.putString("licenseNumber", input.getText().toString().trim());
				if (mParent != null) {
					mParent.setUpdateArguments(args);
				}
				showRight();
			}
		});
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		new CarBrandTask().execute();
	}

	private String carBrandMessage() {
		BaseRequestMessage<?> message = new BaseRequestMessage<Object>();
		AutoRequestMessageHeader head = new AutoRequestMessageHeader();
		head.setService(7001);
		head.init(getActivity());
		message.setHeader(head);
		String messageStr = JsonBeanTrans.bean2json(message, new TypeToken<BaseRequestMessage<?>>() {
		}.getType());
		return new String(Base64.encodeBase64(messageStr.getBytes()));
	}

	/**
	 * Loads the brand list into the panel; a reply without body leaves the list as it was.
	 */
	class CarBrandTask extends AsyncTask<Object, Object, Object> {

		@Override
		protected void onPreExecute() {
			showProgressDialog();
		}

		@Override
		protected Object doInBackground(Object... params) {
			return MessageTool.SendMessageToServer(carBrandMessage());
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(Object result) {
			closeProgressDialog();
			if (result == null) {
				onNetError();
				return;
			}
			BaseMessage<List<CarBrandResult<?>>> message = null;
			try {
				String service = new String(Base64.decodeBase64(((String) result).getBytes()), "UTF-8");
				message = (BaseMessage<List<CarBrandResult<?>>>) JsonBeanTrans.json2bean(service,
						new TypeToken<BaseMessage<List<CarBrandResult<?>>>>() {
						}.getType());
			} catch (Exception e) {
				Tools.debug('e', "NET", "Exception :" + e.toString());
			}
			if (message == null || message.getBody() == null) {
				return;
			}
			brands = message.getBody();
			adapter.clear();
			for (CarBrandResult<?> brand : brands) {
				adapter.add(brand.getBrand());
			}
		}
	}
}
