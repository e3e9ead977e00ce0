/*
 * Shows one level page. It reads the level number and text from its arguments and shows a check
 * image when Speicherer reports the level passed. It loads a background drawable named after the
 * level, and the button starts Ausweichspiel for that level.
 */
package spiele.weltraumspiel.menu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import spiele.weltraumspiel.Ausweichspiel;
import spiele.weltraumspiel.R;
import spiele.weltraumspiel.Speicherer;

public class LevelView extends Fragment {

	
	public static final String ARG_OBJECT = "object";
	public int level;
	Bundle args;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.levellayout, container, false);

		args = getArguments();

		TextView tv = (TextView) rootView.findViewById(R.id.textView);
		tv.setText("Level " + Integer.toString(args.getInt(ARG_OBJECT)));
		level = args.getInt(ARG_OBJECT);

		TextView tv2 = (TextView) rootView.findViewById(R.id.textView2);
		tv2.setText(args.getString("text"));
		
		ImageView hintergrund = (ImageView) rootView.findViewById(R.id.imageView);
		ImageView haken = (ImageView) rootView.findViewById(R.id.imageView2);
		
		// Show a check mark for levels already stored as completed
		if (Speicherer.istBestanden(getActivity(),"level"
				+ args.getInt(ARG_OBJECT)))
			haken.setImageResource(R.drawable.haken);

		// Looks the drawable up by name at runtime, so level 3 needs a drawable named
		// background_level3, and getIdentifier returns 0 when none exists.
		int id = getResources().getIdentifier("background_level"
				+ args.getInt(ARG_OBJECT), "drawable",
				getActivity().getPackageName());
		
		hintergrund.setImageResource(id);
		Button b = (Button) rootView.findViewById(R.id.button);
		b.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), Ausweichspiel.class);
				// Sends the level as the string level plus its number, for example level3, the
				// same key checked with Speicherer above.
				intent.putExtra("simulation", "level" + args.getInt(ARG_OBJECT));
				startActivity(intent);
					}
				});

		return rootView;
	}


	
}
