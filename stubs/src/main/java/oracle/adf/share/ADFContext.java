/*
 * STAND-IN for ADF's ADFContext, which is not served: the context of the current request, with
 * its session scope and an EL context from the EL implementation. Top-level EL names resolve to
 * the entries of the session scope, null where there is none.
 */
package oracle.adf.share;

import java.util.HashMap;
import java.util.Map;

import javax.el.BeanNameELResolver;
import javax.el.BeanNameResolver;
import javax.el.ELContext;
import javax.el.ExpressionFactory;
import javax.el.StandardELContext;

public class ADFContext {

    private static final ThreadLocal<ADFContext> CURRENT = ThreadLocal.withInitial(ADFContext::new);

    private final Map<String, Object> sessionScope = new HashMap<String, Object>();
    private final ExpressionFactory expressionFactory = ExpressionFactory.newInstance();
    private final StandardELContext elContext = new StandardELContext(expressionFactory);

    private ADFContext() {
        elContext.addELResolver(new BeanNameELResolver(new BeanNameResolver() {
            public boolean isNameResolved(String beanName) {
                return true;
            }

            public Object getBean(String beanName) {
                return sessionScope.get(beanName);
            }
        }));
    }

    /** The context of the current thread's request. */
    public static ADFContext getCurrent() {
        return CURRENT.get();
    }

    public Map<String, Object> getSessionScope() {
        return sessionScope;
    }

    public ELContext getELContext() {
        return elContext;
    }

    public ExpressionFactory getExpressionFactory() {
        return expressionFactory;
    }
}
