package com.tj.zgnews.module.laborunion.fragment;

/**
 * Tab 0 of WatchMovieActivityNew (the film list, type "10" carried in the url's query as well):
 * the same page behaviour as MianfeiGuanyingFragment, bound through its own _ViewBinding.
 */
public class MianfeiGuanyingFragmentNew extends MianfeiGuanyingFragment {

    public static MianfeiGuanyingFragmentNew newInstance(String url, boolean needheader, String type) {
        MianfeiGuanyingFragmentNew fragment = new MianfeiGuanyingFragmentNew();
        fragment.setArguments(buildArgs(url, needheader, type));
        return fragment;
    }
}
