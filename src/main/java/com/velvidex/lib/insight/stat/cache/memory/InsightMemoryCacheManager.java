/*
 * Holds events waiting to be sent and database row ids in two in-memory lists. Items are appended
 * at the end and taken from the front in batches, so the oldest leave first, and each take removes
 * what it returns.
 */
package com.velvidex.lib.insight.stat.cache.memory;

import com.velvidex.lib.insight.api.InsightBean;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class InsightMemoryCacheManager {
    public List<InsightBean> contentBeans = new LinkedList<>();
    public List<Long> idList = new ArrayList<>();

    public synchronized void add(InsightBean contentBean) {
        contentBeans.add(contentBean);
    }

    public synchronized void addAll(List<InsightBean> list){
        contentBeans.addAll(list);
    }

    public void addAllId(List<Long> list) {
        idList.addAll(list);
    }

    public synchronized void addDatabaseId(long id) {
        idList.add(id);
    }

    public synchronized int size() {
        return contentBeans.size();
    }

    /**
     * With 10 beans and size 4, the first four are copied out and removed, leaving 6; with 3 beans
     * and size 4, all three come back and the list is emptied. A size equal to the count takes the
     * sublist path and also empties the list.
     */
    public synchronized List<InsightBean> subContentList(int size) {
        List<InsightBean> list = new ArrayList<InsightBean>();
        int beanSize = contentBeans.size();
        if(beanSize == 0) {
            return list;
        }else {
            if(beanSize < size){
                List<InsightBean> temp = new LinkedList<>(contentBeans);
                contentBeans.clear();
                return temp;
            } else {
                List<InsightBean> subList = contentBeans.subList(0, size);
                List<InsightBean> sub = new ArrayList<>(subList);
                subList.clear();
                return sub;
            }
        }
    }

    /**
     * Same batching rule as subContentList, applied to the id list.
     */
    public synchronized List<Long> subIdList(int size) {
        List<Long> list = new ArrayList<>();
        int beanSize = idList.size();
        if(beanSize == 0) {
            return list;
        }else {
            if(beanSize < size){
                List<Long> temp = new LinkedList<>(idList);
                idList.clear();
                return temp;
            } else {
                List<Long> subList = idList.subList(0, size);
                List<Long> sub = new ArrayList<>(subList);
                subList.clear();
                return sub;
            }
        }
    }
}
