/*
 * Builds the caption-editing screen: a multi-token autocomplete editor seeded from the "caption"
 * argument, and a submit button whose colors show whether the trimmed text is empty. Typing '@' or
 * '#' makes MentionTextWatcher start a search, and its result handlers refill and swap the two
 * adapters held here onto the editor. Picking a mention reports a category/name pair through
 * captionListener, which has no effect until setCaptionListener is called. Submitting passes the
 * text to ShareActivity through CaptionSubmitListener.
 */
package co.briviren.shuttapro.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.MultiAutoCompleteTextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import co.briviren.shuttapro.R;
import co.briviren.shuttapro.adapters.TagListAdapter;
import co.briviren.shuttapro.callbacks.StringMapCallback;
import co.briviren.shuttapro.widgets.SpaceTokenizer;

import java.util.ArrayList;

public class ComposeCaptionFragment extends Fragment {

    /**
     * Both adapters are created empty in setupAutocomplete. TagSearchResultHandler and
     * UserSearchResultHandler refill them and set one of them as the editor's adapter.
     */
    ArrayAdapter<String> hashtagAdapter;
    TagListAdapter mentionAdapter;

    /**
     * Null until setCaptionListener is called; MentionItemClickListener skips reporting while it
     * is null.
     */
    StringMapCallback captionListener;
    /**
     * Shared with MentionTextWatcher, which recolors it on every text change.
     */
    Button submitButton;
    public ComposeCaptionFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_compose_caption, container, false);
        MultiAutoCompleteTextView captionEditor = (MultiAutoCompleteTextView) view.findViewById(R.id.edit_caption);
        // With no arguments the editor starts empty; a Bundle without the key also gives "".
        if (getArguments() != null) {
            captionEditor.setText(getArguments().getString("caption", ""));
        }

        // The text is set before setupAutocomplete adds the watcher, so the initial caption starts
        // no search. The watcher's afterTextChanged also reads submitButton, which is still null
        // until the next line.
        setupAutocomplete(captionEditor);
        submitButton = (Button) view.findViewById(R.id.btn_submit_caption);
        submitButton.setOnClickListener(new CaptionSubmitListener(this, captionEditor));

        // The watcher never saw the initial text, so a non-empty caption gets its white and black
        // colors here. An empty one keeps the layout's colors.
        if (!captionEditor.getText().toString().trim().isEmpty()) {
            submitButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            submitButton.setTextColor(Color.BLACK);
        }

        captionEditor.setOnEditorActionListener(new CaptionEditorActionListener(this));

        return view;
    }

    private void setupAutocomplete(MultiAutoCompleteTextView captionEditor) {
        captionEditor.setTokenizer(new SpaceTokenizer());
        // With a threshold of 1, suggestions can show after one character of the current token.
        // MentionTextWatcher also reads this value as its minimum text length.
        captionEditor.setThreshold(1);

        ArrayList<String> hashTagList = new ArrayList<>();
        hashtagAdapter = new ArrayAdapter<>(getContext(),
                R.layout.item_hash_tag,
                hashTagList);

        ArrayList<TagListAdapter.TagItem> mentions = new ArrayList<>();
        mentionAdapter = new TagListAdapter(getContext(), mentions);

        captionEditor.addTextChangedListener(new MentionTextWatcher(this, captionEditor));

        captionEditor.setOnItemClickListener(new MentionItemClickListener(this, captionEditor));
    }

    public void setCaptionListener(StringMapCallback captionListener) {
        this.captionListener = captionListener;
    }
}
