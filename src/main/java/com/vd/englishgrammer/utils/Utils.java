/*
 * Holds the app's shared static data and helpers: the promotion entry lists, the grammar topic
 * menu with its HTML asset tabs, and small routines for network checks, toasts, sharing and text
 * formatting. At class load the first static block fills the four promotion lists with built-in
 * entries. The second block then builds mainMenu and indexes each topic's items in subMenuLst.
 * initializeAdsObjects later replaces the promotion lists with lists parsed from a JSON document,
 * and the random pickers choose one entry from such a list, so a duplicated entry raises its odds.
 * getShareStr and getTextStr turn the same JSON entry array into plain share text and styled
 * display text.
 */
package com.vd.englishgrammer.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Html;
import android.text.Spanned;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vd.englishgrammer.dto.LinkObj;
import com.vd.englishgrammer.dto.TabData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Utils {

    /**
     * Built-in promotion entries, filled by initializeAds at class load. initializeAdsObjects
     * assigns a new list rather than clearing this one, so any code still holding the old
     * reference keeps seeing the old entries.
     */
    public static ArrayList<LinkObj> bigAds = new ArrayList<>();
    /**
     * house1Ads, house2Ads and house3Ads are separate pools handed to the random pickers. A pool
     * with repeated entries makes those entries proportionally more likely to be chosen.
     */
    public static ArrayList<LinkObj> house1Ads = new ArrayList<>();
    public static ArrayList<LinkObj> house2Ads = new ArrayList<>();
    public static ArrayList<LinkObj> house3Ads = new ArrayList<>();
    /**
     * Topics in display order, built by the second static block. Each entry carries a title, its
     * tab list and a subtitle.
     */
    public static  ArrayList<LinkObj> mainMenu = new ArrayList<>();
    /**
     * Filled from mainMenu only after every topic is added, keyed by each topic's link url. A
     * HashMap keeps one value per key, so two topics with the same key would leave only the later
     * one.
     */
    public static Map<String, ArrayList<LinkObj>> subMenuLst = new HashMap<>();

    /**
     * Appends to the lists declared above. Those lists already exist because static field
     * initializers run in textual order before the static blocks. It is called only from the
     * static block, so it runs once per class load.
     */
    private static void initializeAds(){
        // Repeated lines add separate copies. Here the first two of ten entries are identical, so
        // a uniform pick returns that entry with a 2 in 10 chance.
        bigAds.add(new LinkObj("* Get Idioms, Phrases & Proverbs Offline Dictionary" , "https://play.google.com/store/apps/details?id=com.vd.idiomphrases"));
        bigAds.add(new LinkObj("* Get Idioms, Phrases & Proverbs Offline Dictionary" , "https://play.google.com/store/apps/details?id=com.vd.idiomphrases"));
        bigAds.add(new LinkObj("* Get Offline Hindi English Dictionary (4 in 1 )" , "https://play.google.com/store/apps/details?id=com.vd.english_hindi_dictionary"));
        bigAds.add(new LinkObj("* Get Offline English-French-English Dictionary (4 in 1 )" , "https://play.google.com/store/apps/details?id=com.vd.englishfrenchdictionary"));
        bigAds.add(new LinkObj("* Get Offline English-Spanish-English Dictionary (4 in 1 )" , "https://play.google.com/store/apps/details?id=com.vd.englishspanishdictionary"));
        bigAds.add(new LinkObj("* World Gk in 25 Languages" , "https://play.google.com/store/apps/details?id=com.vd.worldgeneralknowledge"));
        bigAds.add(new LinkObj("* World Gk in 25 Languages" , "https://play.google.com/store/apps/details?id=com.vd.worldgeneralknowledge"));
        bigAds.add(new LinkObj("* Get GRE, GMAT, SAT, TOEFL wordList with Meanings and Usage " , "https://play.google.com/store/apps/details?id=com.vd.gregmatwordlist"));
        bigAds.add(new LinkObj("* Get GRE, GMAT, SAT, TOEFL wordList with Meanings and Usage " , "https://play.google.com/store/apps/details?id=com.vd.gregmatwordlist"));
        bigAds.add(new LinkObj("* Get GRE, GMAT, SAT, TOEFL wordList with Meanings and Usage " , "https://play.google.com/store/apps/details?id=com.vd.gregmatwordlist"));

        // Four entries in this pool, two of them the same wordlist entry, giving that entry a 2 in
        // 4 chance in a uniform pick.
        house1Ads.add(new LinkObj("English Vocabulary App(5000+ ques)" , "https://play.google.com/store/apps/details?id=com.vd.englishvocabularytests"));
        house1Ads.add(new LinkObj("Complete Maths Formulae" , "https://play.google.com/store/apps/details?id=com.vd.mathsformulafree"));
        house1Ads.add(new LinkObj("Crack GRE,GMAT,SAT,TOEFL Wordlist" , "https://play.google.com/store/apps/details?id=com.vd.gregmatwordlist"));
        house1Ads.add(new LinkObj("Crack GRE,GMAT,SAT,TOEFL Wordlist" , "https://play.google.com/store/apps/details?id=com.vd.gregmatwordlist"));

        house2Ads.add(new LinkObj("Thesaurus Puzzle Game in 25 Languages" , "https://play.google.com/store/apps/details?id=com.appsindemand.thesauruscrosswordpuzzle"));
        house2Ads.add(new LinkObj("Get Free 3 in 1 Thesaurus Dictionary" , "https://play.google.com/store/apps/details?id=com.vd.offlinethesaurus"));
        house2Ads.add(new LinkObj("Get Free 3 in 1 Thesaurus Dictionary" , "https://play.google.com/store/apps/details?id=com.vd.offlinethesaurus"));

        house3Ads.add(new LinkObj("World GK in 25 Languages" , "https://play.google.com/store/apps/details?id=com.vd.worldgeneralknowledge"));
        house3Ads.add(new LinkObj("World GK in 25 Languages" , "https://play.google.com/store/apps/details?id=com.vd.worldgeneralknowledge"));
        house3Ads.add(new LinkObj("Idioms,Phrases Offline Dictionary(4 in 1 )" , "https://play.google.com/store/apps/details?id=com.vd.idiomphrases"));
        house3Ads.add(new LinkObj("Idioms,Phrases Offline Dictionary(4 in 1 )" , "https://play.google.com/store/apps/details?id=com.vd.idiomphrases"));
        // Points at the developer page, the same target the pickers fall back to for an empty
        // list.
        house3Ads.add(new LinkObj("Other Hit Apps" , "https://play.google.com/store/apps/developer?id=VD"));
    }

    static {
        // Runs before the menu block below because static blocks execute in the order they appear.
        initializeAds();
    }

    static {
        // Each TabData pairs a tab title with an HTML asset path. A fresh list is created before
        // each topic so no two topics share or append to the same tab list.
        ArrayList<TabData> lstTabs = new ArrayList<>();
        lstTabs.add(new TabData("Intro" , "voice/intro.html"));
        lstTabs.add(new TabData("Active" , "voice/active.html"));
        lstTabs.add(new TabData("Passive" , "voice/passive.html"));
        lstTabs.add(new TabData("Examples" , "voice/examples.html"));
        // This three-argument LinkObj takes title, tabs and subtitle, unlike the two-argument form
        // used for promotion entries.
        mainMenu.add(new LinkObj("Passive Voice ", lstTabs , "Rules and Examples"));

        lstTabs = new ArrayList<>();
        lstTabs.add(new TabData("Intro" , "adjectives/intro.html"));
        lstTabs.add(new TabData("Comparative Adjectives" , "adjectives/comparison.html"));
        lstTabs.add(new TabData("Superlative Adjectives" , "adjectives/superlatives.html"));
        lstTabs.add(new TabData("Order" , "adjectives/order.html"));
        mainMenu.add(new LinkObj("Adjectives", lstTabs , "Comparative , Superlatives and Order of adjectives"));

        lstTabs = new ArrayList<>();
        lstTabs.add(new TabData("Intro" , "adverbs/intro.html"));
        lstTabs.add(new TabData("Forms" , "adverbs/forms.html"));
        lstTabs.add(new TabData("Kinds" , "adverbs/kinds.html"));
        lstTabs.add(new TabData("Position" , "adverbs/position.html"));
        lstTabs.add(new TabData("Adverbs of Frequency" , "adverbs/frequency.html"));
        lstTabs.add(new TabData("Definite" , "adverbs/definite.html"));
        lstTabs.add(new TabData("Indefinite" , "adverbs/indefinite.html"));
        mainMenu.add(new LinkObj("Adverbs",lstTabs , "Adverbs of form , kind, position , frequency (definite and indefinite)"));

        lstTabs = new ArrayList<>();
        lstTabs.add(new TabData("An , An & The " , "articles/intro.html"));
        mainMenu.add(new LinkObj("Articles", lstTabs , "A , An & The"));

        lstTabs = new ArrayList<>();
        lstTabs.add(new TabData("Intro " , "verbs/intro.html"));
        lstTabs.add(new TabData("Helping Verbs " , "verbs/helping.html"));
        lstTabs.add(new TabData("Main Verbs " , "verbs/main.html"));
        lstTabs.add(new TabData("Modal Verbs " , "verbs/modal.html"));
        mainMenu.add(new LinkObj("Verbs", lstTabs , "Helping Verbs , Main Verbs & Modal Verbs"));

        lstTabs = new ArrayList<>();
        lstTabs.add(new TabData("Intro " , "capitalization/intro.html"));
        lstTabs.add(new TabData("Examples " , "capitalization/examples.html"));
        mainMenu.add(new LinkObj("Capitalization", lstTabs , "Intro and Examples of Capitalization"));

        lstTabs = new ArrayList<>();
        lstTabs.add(new TabData("Intro " , "conditionals/intro.html"));
        lstTabs.add(new TabData("First Conditional " , "conditionals/first.html"));
        lstTabs.add(new TabData("Second Conditional " , "conditionals/second.html"));
        lstTabs.add(new TabData("Third Conditional " , "conditionals/third.html"));
        lstTabs.add(new TabData("Zero Conditional " , "conditionals/zero.html"));
        mainMenu.add(new LinkObj("Conditionals", lstTabs , "First , Second, Third & Zero Conditionals"));

        lstTabs = new ArrayList<>();
        lstTabs.add(new TabData("Intro " , "conjunctions/intro.html"));
        lstTabs.add(new TabData("Uses " , "conjunctions/uses.html"));
        lstTabs.add(new TabData("Coordinating Conjunctions " , "conjunctions/coordinating.html"));
        lstTabs.add(new TabData("Correlative Conjunctions " , "conjunctions/corelative.html"));
        lstTabs.add(new TabData("Subordinating Conjunctions " , "conjunctions/subordinating.html"));
        lstTabs.add(new TabData("Common Mistakes" , "conjunctions/errors.html"));
        lstTabs.add(new TabData("Conjunctions List" , "conjunctions/list.html"));
        mainMenu.add(new LinkObj("Conjunctions", lstTabs , "Coordinating , Correlative , Subordinating Conjunctions & Uses"));

        lstTabs = new ArrayList<>();
        lstTabs.add(new TabData("Positive , Comparative , Superlative" , "degree/intro.html"));
        mainMenu.add(new LinkObj("Degree of Comparison",lstTabs , "Positive , Comparative , Superlative"));

        lstTabs = new ArrayList<>();
        lstTabs.add(new TabData("Intro" , "determiner/intro.html"));
        lstTabs.add(new TabData("Definite Articles" , "determiner/definite.html"));
        lstTabs.add(new TabData("Indefinite Articles" , "determiner/indefinite.html"));
        lstTabs.add(new TabData("Demonstratives" , "determiner/demonstratives.html"));
        lstTabs.add(new TabData("Pronoun" , "determiner/pronoun.html"));
        lstTabs.add(new TabData("Quantifiers" , "determiner/quantifiers.html"));
        lstTabs.add(new TabData("Difference Words" , "determiner/difference.html"));
        lstTabs.add(new TabData("Pre Determiners" , "determiner/predeterminer.html"));
        mainMenu.add(new LinkObj("Determiners", lstTabs , "Definite , Indefinite , Demonstratives , Pronouns , Quantifiers etc."));

        lstTabs = new ArrayList<>();
        lstTabs.add(new TabData("Intro" , "reportedspeech/intro.html"));
        lstTabs.add(new TabData("Tense Changes" , "reportedspeech/tense.html"));
        lstTabs.add(new TabData("Time/Place Changes" , "reportedspeech/timeplace.html"));
        lstTabs.add(new TabData("Question Forms" , "reportedspeech/forms.html"));
        lstTabs.add(new TabData("Reporting Verbs" , "reportedspeech/verbs.html"));
        lstTabs.add(new TabData("Orders , Requests , Suggestions" , "reportedspeech/order-req-suggestions.html"));
        lstTabs.add(new TabData("Hopes , Intentions , Promise" , "reportedspeech/hopes.html"));
        mainMenu.add(new LinkObj("Direct & Indirect Speech", lstTabs , "Tense Changes , Time-Place Changes . Orders , Hopes, Promise etc."));

        lstTabs = new ArrayList<>();
        lstTabs.add(new TabData("Intro" , "distributives/intro.html"));
        lstTabs.add(new TabData("Each, Every" , "distributives/each-every.html"));
        lstTabs.add(new TabData("All, Every" , "distributives/all.html"));
        lstTabs.add(new TabData("Half" , "distributives/half.html"));
        lstTabs.add(new TabData("Both , Either , Neither" , "distributives/both.html"));
        mainMenu.add(new LinkObj("Distributives", lstTabs , "Each , Every ,All ,Half, Both , Either etc."));

        lstTabs = new ArrayList<>();
        lstTabs.add(new TabData("Differences" , "few/intro.html"));
        mainMenu.add(new LinkObj("Few , a few , little , a little", lstTabs , "Differences"));

        lstTabs = new ArrayList<>();
        lstTabs.add(new TabData("Intro" , "gerund/intro.html"));
        lstTabs.add(new TabData("Gerund as Subject, Object or Complement" , "gerund/sub-obj.html"));
        lstTabs.add(new TabData("Gerund after Preposition" , "gerund/prepo.html"));
        lstTabs.add(new TabData("Gerund after Certain Verbs" , "gerund/verbs.html"));
        lstTabs.add(new TabData("Gerund in Passive Sense" , "gerund/passive.html"));
        mainMenu.add(new LinkObj("Gerunds", lstTabs , "Intro , Gerund as subjects, object , after preposition, passives etc."));

        lstTabs = new ArrayList<>();
        lstTabs.add(new TabData("Going to" , "goingto/intro.html"));
        mainMenu.add(new LinkObj("Going to",lstTabs , "Usage of Going to"));

        lstTabs = new ArrayList<>();
        lstTabs.add(new TabData("Had Better" , "hadbetter/intro.html"));
        mainMenu.add(new LinkObj("Had Better",lstTabs , "Usage of Had Better"));

        lstTabs = new ArrayList<>();
        lstTabs.add(new TabData("Homonyms" , "homonyms/intro.html"));
        mainMenu.add(new LinkObj("Homonyms",lstTabs , "Homonyms List"));

        lstTabs = new ArrayList<>();
        lstTabs.add(new TabData("Idioms" , "idioms/intro.html"));
        mainMenu.add(new LinkObj("Idioms",lstTabs , "Idioms List"));

        lstTabs = new ArrayList<>();
        lstTabs.add(new TabData("Intro" , "independentclause/intro.html"));
        lstTabs.add(new TabData("Examples" , "independentclause/examples.html"));
        mainMenu.add(new LinkObj("Independent and Dependent Clause",lstTabs , "Uses and Examples"));

        lstTabs = new ArrayList<>();
        lstTabs.add(new TabData("Intro" , "irregular/intro.html"));
        mainMenu.add(new LinkObj("Irregular Verbs",lstTabs , "Usage and Examples"));

        lstTabs = new ArrayList<>();
        lstTabs.add(new TabData("Intro" , "modals/intro.html"));
        mainMenu.add(new LinkObj("Modals",lstTabs , "Intro , Usages and Examples "));

        lstTabs = new ArrayList<>();
        lstTabs.add(new TabData("Intro" , "musthaveto/intro.html"));
        lstTabs.add(new TabData("have to objective obligation" , "musthaveto/objobli.html"));
        lstTabs.add(new TabData("must for subjective obligation" , "musthaveto/subobli.html"));
        lstTabs.add(new TabData("must not for prohibition" , "musthaveto/mustnotprohi.html"));
        mainMenu.add(new LinkObj("Must , Have to ",lstTabs , "Uses and Examples"));

        lstTabs = new ArrayList<>();
        lstTabs.add(new TabData("Intro" , "nouns/intro.html"));
        lstTabs.add(new TabData("Gendered Nouns" , "nouns/gendered.html"));
        lstTabs.add(new TabData("Singular & Plural Nouns" , "nouns/singplu.html"));
        lstTabs.add(new TabData("Countable  & Uncountable Nouns" , "nouns/countable.html"));
        lstTabs.add(new TabData("Pronouns" , "nouns/pronoun.html"));
        lstTabs.add(new TabData("Indefinite Pronouns" , "nouns/indefpronouns.html"));
        lstTabs.add(new TabData("Compound Nouns" , "nouns/compound.html"));
        lstTabs.add(new TabData("Forming the posessive" , "nouns/posessive.html"));
        mainMenu.add(new LinkObj("Nouns & Pronouns",lstTabs , "Intro , Gendered , Singular, Countable , Pronouns , Compound Nouns etc"));

        lstTabs = new ArrayList<>();
        lstTabs.add(new TabData("Intro" , "phrases/intro.html"));
        mainMenu.add(new LinkObj("Phrases",lstTabs , "Phrases List"));

        lstTabs = new ArrayList<>();
        lstTabs.add(new TabData("Intro" , "partsspeech/intro.html"));
        mainMenu.add(new LinkObj("Parts Of Speech",lstTabs , "Introduction to various parts of speech"));

        lstTabs = new ArrayList<>();
        lstTabs.add(new TabData("Intro" , "prepositions/intro.html"));
        mainMenu.add(new LinkObj("Prepositions",lstTabs , "Usage and Examples of prepositions"));

        lstTabs = new ArrayList<>();
        lstTabs.add(new TabData("Intro" , "punctuation/intro.html"));
        lstTabs.add(new TabData("Period" , "punctuation/period.html"));
        lstTabs.add(new TabData("Comma" , "punctuation/comma.html"));
        lstTabs.add(new TabData("Exclamation Mark" , "punctuation/exclamation.html"));
        lstTabs.add(new TabData("Question Mark" , "punctuation/ques.html"));
        lstTabs.add(new TabData("Colon" , "punctuation/colon.html"));
        lstTabs.add(new TabData("Semicolon" , "punctuation/semicolon.html"));
        lstTabs.add(new TabData("Quotation Mark" , "punctuation/quot.html"));
        lstTabs.add(new TabData("Apostrophe" , "punctuation/apost.html"));
        lstTabs.add(new TabData("Hyphen and Dash" , "punctuation/hyphen.html"));
        lstTabs.add(new TabData("Brackets and Parentheses" , "punctuation/bracket.html"));
        mainMenu.add(new LinkObj("Punctuation",lstTabs , "Usage of Period , Comma , ! , ? , : , ; etc"));

        lstTabs = new ArrayList<>();
        lstTabs.add(new TabData("Intro" , "tenses/intro.html"));
        lstTabs.add(new TabData("Simple Present Tense" , "tenses/simplepresent.html"));
        lstTabs.add(new TabData("Present Continuous Tense" , "tenses/presentcontinuos.html"));
        lstTabs.add(new TabData("Simple Past Tense" , "tenses/simplepast.html"));
        lstTabs.add(new TabData("Past Continuous Tense" , "tenses/pastcontinuos.html"));
        lstTabs.add(new TabData("Present Perfect Tense" , "tenses/presentperfect.html"));
        lstTabs.add(new TabData("Present Perfect Continuous Tense" , "tenses/presentperfectcontinuous.html"));
        lstTabs.add(new TabData("Past Perfect Tense" , "tenses/pastperfect.html"));
        lstTabs.add(new TabData("Past Perfect Continuous Tense" , "tenses/pastperfectcontinuous.html"));
        lstTabs.add(new TabData("Future Perfect Tense" , "tenses/futureperfect.html"));
        lstTabs.add(new TabData("Future Perfect Continuous Tense" , "tenses/futureperfectcontinuous.html"));
        lstTabs.add(new TabData("Simple Future  Tense" , "tenses/simplefuture.html"));
        lstTabs.add(new TabData("Future Continuous Tense" , "tenses/futurecontinuous.html"));
        mainMenu.add(new LinkObj("Tenses",lstTabs , "Usage and Examples of all tenses"));

        lstTabs = new ArrayList<>();
        lstTabs.add(new TabData("Intro" , "domake/intro.html"));
        mainMenu.add(new LinkObj("Usage of Do - Make",lstTabs , "Usage and Examples"));

        lstTabs = new ArrayList<>();
        lstTabs.add(new TabData("Intro" , "willgoingto/intro.html"));
        mainMenu.add(new LinkObj("Usage of Will - Going to",lstTabs , "Usage and Examples"));

        // Each topic's screen lists the items made from its tabs, found under its link url.
        for (LinkObj topic : mainMenu) {
            subMenuLst.put(topic.getLinkUrl(), topic.getItems());
        }
    }

    //network availability
    public static boolean isNetworkAvailable(Context context) {
        // Asks the system connectivity service for the currently active network. The context must
        // be able to return that service.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // True when the system reports an active network at all and false when it reports none.
        // The network's connection state is not checked further.
        return activeNetworkInfo != null;
    }

    //toasts
    public static void showShortToast(Context context , String message){
        // Toast.makeText needs a thread with a Looper, so callers normally use the main thread.
        // showLongToast differs only in display duration.
        Toast.makeText(context , message , Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context context , String message){
        Toast.makeText(context , message , Toast.LENGTH_LONG).show();
    }

    //share functionality
    public static void shareIt(Activity activity , FirebaseAnalytics mFirebaseAnalytics , String eventCategory  , String eventAction, String subject , String body , String title) {
        // The analytics event is recorded before the chooser opens, so it is logged even if the
        // user then cancels the share.
        AppUtils.track_GA_EVENT(mFirebaseAnalytics , eventCategory , eventAction);
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        // A plain-text MIME type lets any app that accepts shared text appear in the chooser.
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,body);
        // Wrapping in a chooser shows the app picker every time, headed by title, instead of
        // reusing a default target.
        activity.startActivity(Intent.createChooser(sharingIntent, title));
    }

    /**
     * Builds share text from entries whose keys stype, sdsc, swds and anwds must all hold strings.
     * Each entry becomes a type line, a description, the use label with its words, and optionally
     * the meaning label with its text. A missing key makes Gson's get return null, and the
     * following getAsString then throws.
     */
    public static String getShareStr(String headerStr , JsonArray dataArray , String meanStr , String useStr ){
        StringBuilder sb = new StringBuilder();
        // An empty array short-circuits to a fixed notice with no header or footer. A null array
        // does not take this branch.
        if(dataArray != null && dataArray.size()== 0){
            return "* Available in Pro Version *";
        }
        sb.append(headerStr + "\n\n");
        for (int i = 0; i < dataArray.size(); i++) {
            JsonObject jsonObject = dataArray.get(i).getAsJsonObject();
            // Numbering appears only when there are several entries. Three entries start with "1.
            // ", "2. " and "3. ", while a single entry has no number.
            if(dataArray.size() != 1){
                sb.append(i+1);
                sb.append(". ");
            }
            sb.append(jsonObject.get("stype").getAsString());
            sb.append("\n");
            sb.append(jsonObject.get("sdsc").getAsString());
            sb.append("\n\n");
            sb.append(useStr);
            sb.append("\n\n");
            sb.append(jsonObject.get("swds").getAsString());
            sb.append("\n\n\n");
            // The value is trimmed only to test for blank text. The untrimmed value is what gets
            // appended.
            String meaning = jsonObject.get("anwds").getAsString().trim();
            if (!meaning.isEmpty()) {
                sb.append(meanStr);
                sb.append("\n\n");
                sb.append(jsonObject.get("anwds").getAsString());
                sb.append("\n\n");
            }
            // The dashed line goes between entries only. Three entries get two separators, and one
            // entry gets none.
            if (i != dataArray.size() - 1) {
                sb.append("--------------------------------------------------------\n\n");
            }
        }
        // The footer is added after all entries, whatever their count.
        sb.append("======\n");
        sb.append("Shared via Offline Thesaurus Dictionary 3 in 1\n");
        sb.append("https://play.google.com/store/apps/details?id=com.vd.offlinethesaurus");
        return sb.toString();
    }

    /**
     * Same entry fields as getShareStr, but each label is wrapped in strong tags and fields are
     * joined without explicit line breaks. The HTML is then converted to a styled Spanned for
     * display. It needs the same four string keys on every entry.
     */
    public static Spanned getTextStr(JsonArray dataArr , String useStr , String meanStr){
        StringBuilder sb = new StringBuilder();
        // An empty array yields only the fixed notice, which is also converted from HTML so the
        // return type stays Spanned.
        if(dataArr != null && dataArr.size()== 0){
            return Html.fromHtml(" * Available in Pro Version *");
        }
        for(int i =0;i < dataArr.size();i++){
            JsonObject jsonObject = dataArr.get(i).getAsJsonObject();
            //data
            sb.append("<strong>");
            // Numbers are added inside the bold type heading only when there is more than one
            // entry, matching the plain-text version.
            if(dataArr.size() != 1){
                sb.append(i+1);
                sb.append(". ");
            }
            sb.append(jsonObject.get("stype").getAsString());
            sb.append("</strong>");
            sb.append(jsonObject.get("sdsc").getAsString());
            //use
            sb.append("<strong>");
            sb.append(useStr);
            sb.append("</strong>");
            sb.append(jsonObject.get("swds").getAsString());

            //meaning
            String meaning = jsonObject.get("anwds").getAsString().trim();
            // A blank meaning skips the label and the text together, so no dangling bold label is
            // shown.
            if(!meaning.isEmpty()){
                sb.append("<strong>");
                sb.append(meanStr);
                sb.append("</strong>");
                sb.append(jsonObject.get("anwds").getAsString());
            }

            //separator between entries
            if(i != dataArr.size()-1){
                // Between entries only, an underlined small run of non-breaking spaces draws a
                // visual divider line. Non-breaking spaces are used so the HTML parser does not
                // collapse the run into one space.
                sb.append("<u><small>.&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp&nbsp;&nbsp;&nbsp;&nbsp;&nbsp&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;.</small></u>");
            }
        }
        // Tags in the built string and in the field values become spans. Unsupported tags are
        // dropped by the converter.
        return Html.fromHtml(sb.toString());
    }

    /**
     * Scales Math.random, which lies in [0, 1), by max + 1, clamps the result to [min, max], then
     * truncates. For min 0 and max 3, a random value of 0.6 gives 2.4, which truncates to 2. The
     * four results 0 to 3 each cover a quarter of the range.
     */
    public static int getRandomNoBetweenBothInclusive(int min, int max) {
        double dx = max + 1;
        dx = dx * Math.random();
        // Because Math.random stays below 1, dx stays below max + 1. Values in (max, max + 1) are
        // clamped to max, which truncation would also give.
        if(dx > max){
            dx = max;
        }else if(dx < min){
            dx = min;
        }
        return (int) dx;
    }

    /**
     * Expects an object with a "big" array, a "small" array and a "multi" object holding arrays
     * under "1", "2" and "3". A missing key makes get return null and the next call throw, and a
     * value of the wrong type makes the getAs call throw.
     */
    public static void initializeAdsObjects(String json) {
        JsonObject jsonObject = (JsonObject) new JsonParser().parse(json);
        JsonArray bigAdsObj = jsonObject.get("big").getAsJsonArray();
        // "small" must be present as an array but is not used
        jsonObject.get("small").getAsJsonArray();
        JsonObject multiObj = jsonObject.get("multi").getAsJsonObject();
        JsonArray house1Obj = multiObj.get("1").getAsJsonArray();
        JsonArray house2Obj = multiObj.get("2").getAsJsonArray();
        JsonArray house3Obj = multiObj.get("3").getAsJsonArray();
        // Lists are replaced only after every lookup above succeeds, so a bad shape leaves all
        // four lists untouched. An entry failing inside getLstFromObj can still stop partway,
        // after earlier lists were already replaced.
        bigAds =  Utils.getLstFromObj(bigAdsObj);
        house1Ads =  Utils.getLstFromObj(house1Obj);
        house2Ads = Utils.getLstFromObj(house2Obj);
        house3Ads = Utils.getLstFromObj(house3Obj);
    }

    /**
     * Converts each JSON object to LinkObj copies in array order. JSON nulls are skipped, and an
     * entry whose "u" equals "com.vd.englishgrammar" is left out, with case ignored.
     */
    public static ArrayList<LinkObj> getLstFromObj(JsonArray objArray) {
        ArrayList<LinkObj> lst = new ArrayList<>();
        for(int i =0;i<objArray.size();i++){
            if(!objArray.get(i).isJsonNull()){
                JsonObject jsonObject = objArray.get(i).getAsJsonObject();
                String packageName = jsonObject.get("u").getAsString();
                // The filter compares the raw "u" value, so a full URL containing that id would
                // not match and would be kept.
                if(!packageName.equalsIgnoreCase("com.vd.englishgrammar")){
                    addObjectsToList(lst, jsonObject);
                }
            }
        }
        return lst;
    }

    /**
     * Reads headline "h", package or URL "u" and repeat count "m". Each must exist with the right
     * type, or the Gson call throws.
     */
    private static void addObjectsToList(ArrayList<LinkObj> lst, JsonObject jsonObject) {
        String headLine = jsonObject.get("h").getAsString();
        String packageName = jsonObject.get("u").getAsString();
        int multi = jsonObject.get("m").getAsInt();
        String linkUrl = Utils.getLinkUrlStringComplete(packageName);
        // Adds the same headline and link m times to weight the random pick. For example, m of 3
        // adds three copies, while m of 0 or a negative m adds none.
        for(int i=0;i< multi;i++){
            lst.add(new LinkObj(headLine , linkUrl));
        }
    }

    /**
     * Turns the "u" value into a link with three cases. An empty value gives the developer page. A
     * value containing "google" is taken as a ready URL. Anything else is treated as a package id,
     * so "com.vd.idiomphrases" becomes the details URL ending in id=com.vd.idiomphrases.
     */
    private static String getLinkUrlStringComplete(String packageName){
        String linkUrl = "";
        if(packageName.isEmpty()) {
            linkUrl =  "https://play.google.com/store/apps/developer?id=VD";
        }else if(packageName.contains("google")){
            linkUrl = packageName;
        }else {
            linkUrl =  "https://play.google.com/store/apps/details?id="+ packageName;
        }
        return linkUrl;
    }

    /**
     * An empty list gives a fixed fallback ad pointing to the developer page. Otherwise each index
     * from 0 to size - 1 is equally likely, and duplicates count as separate chances.
     */
    public static LinkObj getRandomHouseAd(ArrayList<LinkObj> houseAds){
        if(houseAds.size() == 0){
            return new LinkObj("Ad:  Other Hit Apps" , "https://play.google.com/store/apps/developer?id=VD");
        }else{
            // With min 0 and max size - 1, the index always falls inside the list. For a list of 5
            // the index is 0 to 4.
            int index = Utils.getRandomNoBetweenBothInclusive(0 , houseAds.size()-1);
            return houseAds.get(index);
        }
    }

    /**
     * Behaves exactly as getRandomHouseAd: the same fallback entry for an empty list and the same
     * index pick otherwise. A null list throws at the size check.
     */
    public static LinkObj getRandomHouseAdMainScreen(ArrayList<LinkObj> houseAds) {
        if(houseAds.size() == 0){
            return new LinkObj("Ad:  Other Hit Apps" , "https://play.google.com/store/apps/developer?id=VD");
        }else{
            int index = Utils.getRandomNoBetweenBothInclusive(0 , houseAds.size()-1);
            return houseAds.get(index);
        }
    }
}
