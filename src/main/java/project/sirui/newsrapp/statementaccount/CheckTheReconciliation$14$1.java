/*
 * Gson TypeToken that captures CreateStatementsBean as the target type for parsing the decrypted
 * reply in CheckTheReconciliation$14.
 */
package project.sirui.newsrapp.statementaccount;

import com.google.gson.reflect.TypeToken;

import project.sirui.newsrapp.statementaccount.bean.CreateStatementsBean;

class CheckTheReconciliation$14$1 extends TypeToken<CreateStatementsBean> {
    final CheckTheReconciliation$14 this$1;

    CheckTheReconciliation$14$1(final CheckTheReconciliation$14 outer) {
        this.this$1 = outer;
    }
}
