/*
 * In the background, marks each contact whose phone number appears in the invite history as
 * invited, then reports the full list and the contacts not yet invited. When historyList is null,
 * the contacts come back unmarked as both lists.
 */
package com.quamemex.fq.main.helper.contactslist;

import android.os.AsyncTask;

import com.quamemex.fq.main.bean.InviteHistoryBean;

import java.util.ArrayList;
import java.util.List;

public class ContactsFiltrateAsyncTask extends AsyncTask<String, Void, ArrayList<ShareContactsBean>> {

    private  ArrayList<ShareContactsBean> contactsList;
    private  ArrayList<ShareContactsBean> filtrateList;
    private  ArrayList<ShareContactsBean> notInviteList;
    private  List<InviteHistoryBean> historyList;
    private FiltrateResponse response;

    public ContactsFiltrateAsyncTask(ArrayList<ShareContactsBean> contactsList, List<InviteHistoryBean> historyList, FiltrateResponse response) {
        this.contactsList = contactsList;
        this.historyList = historyList;
        this.response = response;
    }



    @Override
    protected ArrayList<ShareContactsBean> doInBackground(String... strings) {
        //对比
        filtrateList = new ArrayList<>();
        notInviteList = new ArrayList<>();
        for (int i = 0; i < contactsList.size(); i++) {
            ShareContactsBean bean = contactsList.get(i);
            String phone = bean.getPhone();
            // Checked on the first pass, so a null history returns the whole input unmarked.
            if(historyList == null){
                return contactsList;
            }
            for (int j = 0; j < historyList.size(); j++) {
                // A match sets invite to true but never clears it, and the beans are the caller's
                // own objects, so the marks stay on them.
                if (phone.equals(historyList.get(j).getPhone())) {
                    bean.setInvite(true);
                }
            }
            // filtrateList keeps every contact in input order; notInviteList is the subset without
            // the invited ones.
            filtrateList.add(bean);
            if(!bean.isInvite()){
                notInviteList.add(bean);
            }
        }

        return filtrateList;
    }

    @Override
    protected void onPostExecute(ArrayList<ShareContactsBean> shareContactsBeans) {
        // With no history, notInviteList was never filled, so the original list is passed in its
        // place.
        if(historyList==null) {
            response.onContactsFiltrateSuccess(shareContactsBeans, contactsList);
        }else {
            response.onContactsFiltrateSuccess(shareContactsBeans, notInviteList);
        }
        super.onPostExecute(shareContactsBeans);
    }

    public interface FiltrateResponse {
        void onContactsFiltrateSuccess(ArrayList<ShareContactsBean> filtrateList, ArrayList<ShareContactsBean> notInviteList);

    }
}
