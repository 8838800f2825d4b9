/*
 * Shows one vocabulary entry in a pager page and lets the user change its favourite level with a
 * rating bar. Entry fields travel as string arguments in the fragment's Bundle, set by newInstance
 * or by the pager adapter, and onCreateView copies them into the layout. When the user moves the
 * rating, the entry is rewritten through DatabaseHelper with the new rating as its favourite. The
 * pager position is saved in SharedPrefManager, and the activity restarts PracticeActivity so the
 * list is rebuilt with the new filter.
 */
package com.obveza.svocabulary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

public class ItemFragment extends Fragment{	
	
	Context context;
	DatabaseHelper databaseHelper;
	
	/**
	 * Bundle keys shared with ItemPageAdapter, which fills the same keys; both sides must use
	 * these constants for the view to find its values.
	 */
	public static final String ID_KEY 				= "id";
	public static final String WORD_KEY				= "wordkey";
	public static final String PARTSOFSPEECH_KEY 	= "partsofspeechkey";
	public static final String DEFINITION_KEY 		= "definitionkey";
	public static final String EXAMPLE_KEY  		= "examplekey";
	public static final String SYNONYMS_KEY  		= "synonymskey";
	public static final String ANTONYMS_KEY  		= "antonymskey";
	public static final String FAVORITE_KEY  		= "favoritekey";
		
	/**
	 * Packs all eight fields as strings into the arguments Bundle, so they survive the fragment
	 * being recreated by the system.
	 */
	public static final ItemFragment newInstance(
									   String id
                                       , String word
									   , String partsofspeech
                                       , String definition
									   , String example
									   , String synonyms 
									   , String antonyms
                                       , String favorite){
		 
		 ItemFragment ifragment = new ItemFragment();		
		 Bundle bundle = new Bundle();

		 bundle.putString(ID_KEY, id);
		 bundle.putString(WORD_KEY, word);
		 bundle.putString(PARTSOFSPEECH_KEY, partsofspeech);
		 bundle.putString(DEFINITION_KEY, definition);
		 bundle.putString(EXAMPLE_KEY, example);
		 bundle.putString(SYNONYMS_KEY, synonyms);
		 bundle.putString(ANTONYMS_KEY, antonyms);
		 bundle.putString(FAVORITE_KEY, favorite);
		 
		 ifragment.setArguments(bundle);
		 return ifragment;
	 }
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // retain this fragment
        setRetainInstance(true);
    }
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, 
        Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_item, container, false);
        RatingBar ratingBar = (RatingBar)view.findViewById(R.id.rbFavourite);
        
        TextView tvid = (TextView)view.findViewById(R.id.tvId);
        // The id is kept in a hidden view; it is the page number rather than the database id when
        // the fragment comes from ItemPageAdapter.
        tvid.setVisibility(View.GONE);
        
		Bundle bundle = getArguments();
				
		// Without arguments the layout keeps its default texts and rating.
		if(bundle != null){
			setValues(view
						, bundle.getString(ID_KEY)
						,bundle.getString(WORD_KEY)
						,bundle.getString(PARTSOFSPEECH_KEY)
	                    ,bundle.getString(DEFINITION_KEY)
					    ,bundle.getString(EXAMPLE_KEY)
						,bundle.getString(SYNONYMS_KEY)
						,bundle.getString(ANTONYMS_KEY)
	                    ,bundle.getString(FAVORITE_KEY));			
		}
        
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {			

			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating,
					boolean fromUser) {
				// Only user changes are handled, so the setRating call in setValues does not
				// trigger a database update.
				if(fromUser){					
					databaseHelper = DatabaseHelper.getInstance(getActivity());					
					
					Bundle bundle = getArguments();					
															
					Vocabulary vocabulary = 	new Vocabulary( bundle.getString(ID_KEY)
																,bundle.getString(WORD_KEY)
						                                        ,bundle.getString(PARTSOFSPEECH_KEY)
				                                                ,bundle.getString(DEFINITION_KEY)
															    ,bundle.getString(EXAMPLE_KEY)
																,bundle.getString(SYNONYMS_KEY)
																,bundle.getString(ANTONYMS_KEY)
																,String.valueOf(rating) );
					
					// The id argument is the 1-based page number, so subtracting 1 gives the pager
					// position, e.g. "5" becomes 4; it is saved so the pager can return to this
					// page.
					Integer id_index = Integer.parseInt(bundle.getString(ID_KEY)) -1;
					Log.d("VOCABULARY", " ---  "+id_index);
					SharedPrefManager.setCurrentItem(id_index);
					SharedPrefManager.StoreToPref();
					
					// The update matches on word, so every row with this word receives the new
					// favourite level.
					databaseHelper.updateData(vocabulary);					
					Toast.makeText(ratingBar.getContext(), "'"+bundle.getString(WORD_KEY)+"' Updated successfully!" , Toast.LENGTH_LONG).show();
					// Restarting PracticeActivity and finishing this one rebuilds the adapter,
					// which re-reads words with the current favourite filter.
					Intent intent = new Intent(getActivity(), PracticeActivity.class);
					
			      	startActivity(intent);
			      	getActivity().finish();
				}
				
			}
		});
        return view;
    }
    
    /**
     * favorite must parse as a float and word must not be null, since it is upper-cased.
     */
    private void setValues(View view
                            ,String id
    						,String word
    						,String partsofspeech
                            ,String definition 
    						,String example
    						,String synonyms
    						,String antonyms
                            ,String favorite){
		
		TextView tid = (TextView)view.findViewById(R.id.tvId) ;
		TextView tword = (TextView)view.findViewById(R.id.tvWord) ;
		TextView tpartsofspeech = (TextView)view.findViewById(R.id.tvPartsofspeech) ;
		TextView tdefinition_bn = (TextView)view.findViewById(R.id.tvDefinitionBn) ;
		TextView texample = (TextView)view.findViewById(R.id.tvExample) ;
		TextView tsynonyms = (TextView)view.findViewById(R.id.tvSynonyms) ;
		TextView tantonyms = (TextView)view.findViewById(R.id.tvAntonyms) ;
		TextView tindex = (TextView)view.findViewById(R.id.tvIndex) ;
		RatingBar trbFavorite = (RatingBar)view.findViewById(R.id.rbFavourite)  ;
		
		float rating = Float.valueOf(favorite);
		// Shows position out of total, e.g. "5/120"; the total is the count ItemPageAdapter saved
		// in SharedPrefManager.
		String indxStr = id+"/"+SharedPrefManager.getTotalWord();
		
	    tid.setText(id);
		tword.setText(word.toUpperCase());
		tpartsofspeech.setText(partsofspeech);
		tdefinition_bn.setText(definition);
		texample.setText(example);
		tsynonyms.setText(synonyms);
		tantonyms.setText(antonyms);
		tindex.setText(indxStr);
		trbFavorite.setRating(rating);      
    }   
}
