#!/usr/bin/env python3
"""The all-files report: compiles every file of the first commit, in the build's list or not,
with the stand-ins, and prints per part (../shared/parts.tsv) how many files fail to compile.

  python3 tools/report.py            the report (after `mvn generate-sources`, which readies the
                                     class path)
  python3 tools/report.py --inlist   rewrites out-of-build.txt: it drops failing files until the
                                     rest compiles, and lists those left out (with --quick it
                                     starts from the files in the build now)
  python3 tools/report.py --errors P prints the errors of the files whose path contains P
  python3 tools/report.py --files LIST [--with LIST2]  the same for the files listed (one path
                                     a line, last word), Kotlin files of LIST2 compiled beside them
  python3 tools/report.py --why    the report, and docs/files-left-out.md: each failing file, by
                                     part, with its error count, first error and why it stays out;
                                     the (b) copies of library classes, one line per served artifact
  python3 tools/report.py --part NAME  quicker: only that part's files (javac finds the rest on
                                     its source path), each failing file with its error count;
                                     the errors go to target/report/errors-NAME.txt
Kotlin files go through the Kotlin compiler (with all Java files as sources), Java files through
javac, which goes on past errors so that every file's own errors are seen.
"""
import collections, os, re, subprocess, sys, tempfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, 'src', 'main', 'java')
STUBS = os.path.join(ROOT, 'stubs')
TARGET = os.path.join(ROOT, 'target')
WORK = os.path.join(TARGET, 'report')
KOTLIN = '2.2.21'


def mvn_classpath(pom_dir, out, scope='compile'):
    subprocess.run(['mvn', '-q', '-f', os.path.join(pom_dir, 'pom.xml'), 'dependency:build-classpath',
                    '-Dmdep.includeScope=' + scope, '-Dmdep.outputFile=' + out], check=True)
    return [p for p in open(out).read().strip().split(os.pathsep) if p and not p.endswith('.aar')]


def kotlin_compiler():
    kc = os.path.join(WORK, 'kotlinc')
    os.makedirs(kc, exist_ok=True)
    with open(os.path.join(kc, 'pom.xml'), 'w') as f:
        f.write('<project><modelVersion>4.0.0</modelVersion><groupId>r</groupId><artifactId>kc</artifactId>'
                '<version>1</version><dependencies><dependency><groupId>org.jetbrains.kotlin</groupId>'
                '<artifactId>kotlin-compiler-embeddable</artifactId><version>%s</version></dependency>'
                '</dependencies></project>' % KOTLIN)
    return mvn_classpath(kc, os.path.join(kc, 'cp.txt'), 'runtime')


def compose_plugin():
    """The Compose compiler plugin's jar, which the Maven build hands the Kotlin compiler too."""
    repo = os.path.expanduser('~/.m2/repository')
    jar = os.path.join(repo, 'org/jetbrains/kotlin/kotlin-compose-compiler-plugin-embeddable', KOTLIN,
                       'kotlin-compose-compiler-plugin-embeddable-%s.jar' % KOTLIN)
    if not os.path.isfile(jar):
        subprocess.run(['mvn', '-q', 'dependency:get', '-Dtransitive=false', '-Dartifact=org.jetbrains.kotlin:'
                        'kotlin-compose-compiler-plugin-embeddable:' + KOTLIN], check=True)
    return jar


def files_under(top, ends):
    out = []
    for d, _, fs in os.walk(top):
        if d.startswith(os.path.join(STUBS, 'server')):
            continue
        out += [os.path.join(d, f) for f in fs if f.endswith(ends)]
    return sorted(out)


def stub_roots():
    """stubs/<sdk>/ holds each stand-in's packages, stubs/server the backend."""
    if not os.path.isdir(STUBS):
        return []
    return [os.path.join(STUBS, d) for d in sorted(os.listdir(STUBS))
            if d != 'server' and os.path.isdir(os.path.join(STUBS, d))]


def argfile(paths):
    f = tempfile.NamedTemporaryFile('w', delete=False, dir=WORK, suffix='.txt')
    f.write('\n'.join('"%s"' % p for p in paths))
    f.close()
    return '@' + f.name


def run_kotlin(kc_cp, cp, kt, java, out):
    if not kt:
        return collections.Counter(), ''
    cmd = ['java', '-Xmx3g', '-cp', os.pathsep.join(kc_cp), 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler',
           '-nowarn', '-no-stdlib', '-no-reflect', '-jvm-target', '17', '-Xjvm-default=all-compatibility',
           '-Xplugin=' + compose_plugin(), '-Xnullability-annotations=@android.annotation:ignore',
           '-d', out, '-cp', os.pathsep.join(cp), argfile(kt + java)]
    text = subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True, cwd=ROOT).stdout
    return errors_by_file(text, r'^([^\s:][^:\n]*\.kt):\d+:\d+: error'), text


def run_javac(cp, java, out, sourcepath=None):
    cmd = ['javac'] + (['-sourcepath', sourcepath] if sourcepath else []) + [ '-J-Xmx3g', '-nowarn', '-encoding', 'UTF-8', '--release', '17', '-proc:none',
           '-XDshould-stop.ifError=FLOW', '-Xmaxerrs', '1000000', '-implicit:none',
           '-d', out, '-cp', os.pathsep.join(cp), argfile(java)]
    text = subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True, cwd=ROOT).stdout
    return errors_by_file(text, r'^([^\s:][^:\n]*\.java):\d+: error'), text


def part_of():
    parts = {}
    for line in open(os.path.join(ROOT, '..', 'shared', 'parts.tsv'), encoding='utf-8'):
        if line.startswith('src/'):
            path, part = line.rstrip('\n').split('\t')[:2]
            parts[os.path.join(ROOT, path)] = part.split(':')[-1] if part.startswith('unreached:') else part
    return parts


def errors_by_file(text, pattern):
    found = collections.Counter()
    for m in re.finditer(pattern, text, re.M):
        found[os.path.realpath(os.path.join(ROOT, m.group(1)))] += 1
    return found


def compile_set(kc_cp, cp, kt, java, stub_files, kotlin_first=False):
    """Errors per file when kt and java (and the stand-ins) are compiled together. With
    kotlin_first, Kotlin errors are given back alone: javac needs the Kotlin classes."""
    out = tempfile.mkdtemp(dir=WORK)
    kt_err, kt_text = run_kotlin(kc_cp, cp, kt + [s for s in stub_files if s.endswith('.kt')],
                                 java + [s for s in stub_files if s.endswith('.java')], out)
    if kt_err and kotlin_first:
        return kt_err, kt_text
    # javac needs the Kotlin classes: the Kotlin files that pass are compiled again without the
    # failing ones (each failing file keeps its own errors), so a Java file fails on its own errors
    rest, left = [p for p in kt if os.path.realpath(p) not in kt_err], kt_err
    for _ in range(6):
        if not left:
            break
        left, more = run_kotlin(kc_cp, cp, rest + [s for s in stub_files if s.endswith('.kt')],
                                java + [s for s in stub_files if s.endswith('.java')], out)
        kt_err, kt_text = kt_err + left, kt_text + more
        rest = [p for p in rest if os.path.realpath(p) not in left]
    jcp = [out] + cp if not left else cp
    j_err, j_text = run_javac(jcp, java + [s for s in stub_files if s.endswith('.java')], out)
    compile_set.out = out
    return kt_err + j_err, kt_text + j_text


def take_slot(slots=3):
    """Helpers share the machine: at most `slots` reports compile at once."""
    import fcntl, time
    while True:
        for i in range(slots):
            f = open('/tmp/report-slot-%d.lock' % i, 'w')
            try:
                fcntl.flock(f, fcntl.LOCK_EX | fcntl.LOCK_NB)
                return f
            except OSError:
                f.close()
        time.sleep(5)


def main():
    os.makedirs(WORK, exist_ok=True)
    main.slot = take_slot()
    if not os.path.isdir(os.path.join(TARGET, 'aar-classes')):
        sys.exit('run `mvn generate-sources` first: it readies the AAR classes and R')
    # R and the library R classes, compiled on their own, then the libraries
    r_classes = os.path.join(WORK, 'r-classes')
    os.makedirs(r_classes, exist_ok=True)
    r_sources = files_under(os.path.join(TARGET, 'generated-sources', 'r'), '.java')
    subprocess.run(['javac', '-nowarn', '-d', r_classes, argfile(r_sources)], check=True)
    cp = [r_classes, os.path.join(TARGET, 'aar-classes')]
    cp += mvn_classpath(ROOT, os.path.join(WORK, 'cp.txt'))
    kc_cp = kotlin_compiler()
    kt_all = files_under(SRC, '.kt')
    java_all = files_under(SRC, '.java')
    stub_files = files_under(STUBS, ('.java', '.kt')) if os.path.isdir(STUBS) else []

    if '--part' in sys.argv or '--files' in sys.argv:
        if '--part' in sys.argv:
            name = sys.argv[sys.argv.index('--part') + 1]
            mine = sorted(p for p, part in part_of().items() if part == name and os.path.exists(p))
        else:
            listed = sys.argv[sys.argv.index('--files') + 1]
            name = os.path.basename(listed).rsplit('.', 1)[0]
            mine = sorted({os.path.realpath(os.path.join(ROOT, l.split()[-1])) for l in open(listed) if l.strip()})
            mine = [p for p in mine if os.path.exists(p)]
        # Kotlin files that the listed ones need beside them (--with LIST: more files to compile)
        with_kt = []
        if '--with' in sys.argv:
            with_kt = [os.path.realpath(os.path.join(ROOT, l.split()[-1])) for l in open(sys.argv[sys.argv.index('--with') + 1])]
            with_kt = [p for p in with_kt if p.endswith('.kt') and os.path.exists(p) and p not in mine]
        out = tempfile.mkdtemp(dir=WORK)
        # the part's Kotlin files alone, with every Java file as a source to read
        kt_err, kt_text = run_kotlin(kc_cp, cp, [p for p in mine if p.endswith('.kt')] + with_kt
                                     + [s for s in stub_files if s.endswith('.kt')],
                                     java_all + [s for s in stub_files if s.endswith('.java')], out)
        jcp = [out] + cp if not kt_err else cp
        j_err, j_text = run_javac(jcp, [p for p in mine if p.endswith('.java')], out,
                                  os.pathsep.join([SRC] + stub_roots()))
        errors = kt_err + j_err
        blocks = [b for b in re.split(r'\n(?=/)', kt_text + j_text)
                  if os.path.realpath(os.path.join(ROOT, b.split(':', 1)[0])) in mine]
        open(os.path.join(WORK, 'errors-%s.txt' % name), 'w').write('\n'.join(blocks))
        bad = [(errors[p], os.path.relpath(p, SRC)) for p in mine if errors[p]]
        for n, p in sorted(bad, reverse=True):
            print('%5d %s' % (n, p))
        print('part %s: %d files, %d failing' % (name, len(mine), len(bad)))
        return
    if '--inlist' in sys.argv:
        # the stand-ins take part like the rest: one that calls a class out of the build stays out
        kt = kt_all + [s for s in stub_files if s.endswith('.kt')]
        # a class that stands as X.kt and X.java beside it: one copy is built, the Kotlin one
        # and a piece X.2.java (more of class X, still to be moved into X.java) is not built beside X
        java = [p for p in java_all if not os.path.exists(p[:-5] + '.kt') and not re.search(r'\.\d+\.java$', p)]
        java += [s for s in stub_files if s.endswith('.java')]
        if '--quick' in sys.argv:
            # only the files in the build now: quicker, and takes in no newly compiling file
            listed = {l.strip() for l in open(os.path.join(ROOT, 'out-of-build.txt')) if l.strip()}
            keep = lambda p: (os.path.relpath(p, SRC) if p.startswith(SRC) else os.path.relpath(p, ROOT)) not in listed
            kt, java = [p for p in kt if keep(p)], [p for p in java if keep(p)]
        errors, text = compile_set(kc_cp, cp, kt, java, [], kotlin_first=True)
        rounds = open(os.path.join(WORK, 'inlist-rounds.txt'), 'w')
        # INLIST_PIN (paths, ':'-separated): files kept whatever their errors, to see what else falls
        pinned = {os.path.realpath(os.path.join(ROOT, p)) for p in os.environ.get('INLIST_PIN', '').split(':') if p}
        errors = collections.Counter({p: n for p, n in errors.items() if p not in pinned})
        while errors:
            rounds.write('--- round\n' + ''.join(os.path.relpath(p, ROOT) + '\n' for p in sorted(errors)))
            rounds.flush()
            kt = [p for p in kt if os.path.realpath(p) not in errors]
            java = [p for p in java if os.path.realpath(p) not in errors]
            errors, text = compile_set(kc_cp, cp, kt, java, [], kotlin_first=True)
            errors = collections.Counter({p: n for p, n in errors.items() if p not in pinned})
            print('in the build: %d files, %d with errors' % (len(kt) + len(java), len(errors)))
        inbuild = set(kt) | set(java)
        out = sorted(os.path.relpath(p, SRC) for p in kt_all + java_all if p not in inbuild)
        out += sorted(os.path.relpath(p, ROOT) for p in stub_files if p not in inbuild)
        # a test that calls a class out of the build stays out with it
        tests_all = files_under(os.path.join(ROOT, 'src', 'test', 'java'), '.java')
        server = [
            os.path.join(d, f) for d, _, fs in os.walk(os.path.join(STUBS, 'server')) for f in fs if f.endswith('.java')]
        tcp = [compile_set.out] + cp + mvn_classpath(ROOT, os.path.join(WORK, 'test-cp.txt'), 'test')
        tests = list(tests_all)
        while True:
            t_err, t_text = run_javac(tcp, tests + server, tempfile.mkdtemp(dir=WORK))
            if any(os.path.realpath(p) in t_err for p in server):
                sys.exit('stubs/server fails to compile:\n' + t_text[:3000])
            if not t_err:
                break
            tests = [p for p in tests if os.path.realpath(p) not in t_err]
        out += sorted(os.path.relpath(p, ROOT) for p in tests_all if p not in tests)
        with open(os.path.join(ROOT, 'out-of-build.txt'), 'w') as f:
            f.write(''.join(p + '\n' for p in out))
        print('out-of-build.txt: %d files' % len(out))
        return
    errors, text = compile_set(kc_cp, cp, kt_all, java_all, stub_files)
    open(os.path.join(WORK, 'errors.txt'), 'w').write(text)
    if '--errors' in sys.argv:
        key = sys.argv[sys.argv.index('--errors') + 1]
        for block in re.split(r'\n(?=/)', text):
            if key in block.split(":", 1)[0]:
                print(block)
        return
    failing = {p for p in errors if p.startswith(SRC)}
    parts = part_of()
    if '--why' in sys.argv:
        write_why(failing, parts, errors, text)
    total, bad = collections.Counter(), collections.Counter()
    for path, part in parts.items():
        total[part] += 1
        bad[part] += path in failing
    print('%-14s %6s %6s' % ('part', 'files', 'failing'))
    for part in sorted(total):
        print('%-14s %6d %6d' % (part, total[part], bad[part]))
    print('%-14s %6d %6d' % ('all', sum(total.values()), sum(bad.values())))
    stubs_bad = [p for p in errors if p.startswith(STUBS)]
    if stubs_bad:
        print('stand-ins with errors: %d' % len(stubs_bad))


def first_errors(text):
    """Each file's first error, with the symbol that javac names under it."""
    first = {}
    lines = text.split('\n')
    for i, line in enumerate(lines):
        m = re.match(r'^([^\s:][^:\n]*\.(?:java|kt)):\d+:(?:\d+:)? error:? (.*)$', line)
        if not m:
            continue
        path = os.path.realpath(os.path.join(ROOT, m.group(1)))
        if path in first:
            continue
        msg = m.group(2).strip()
        for extra in lines[i + 1:i + 4]:
            if extra.strip().startswith('symbol:'):
                msg += ' (' + ' '.join(extra.split()[1:]) + ')'
                break
        first[path] = msg
    return first


# the rules under which a file of the first commit stays out of the build
RULE_NAMES = {'a': 'a second copy', 'b': 'a library copy', 'c': 'uncalled, more than small mends',
              'd': 'it cannot be made to compile'}


def write_why(failing, parts, errors, text):
    """docs/files-left-out.md: each failing file of the report and why it stays out of the build."""
    listed = {l.strip() for l in open(os.path.join(ROOT, 'out-of-build.txt')) if l.strip()}
    first = first_errors(text)
    # docs/left-out/PART.tsv: FILE<TAB>RULE (a-d)<TAB>why in words, for the files that stay out
    # a (b) line's words name the served artifact; those files are listed by artifact, one line a group
    rules, copies = {}, {}
    rules_dir = os.path.join(ROOT, 'docs', 'left-out')
    for name in sorted(os.listdir(rules_dir)) if os.path.isdir(rules_dir) else []:
        for line in open(os.path.join(rules_dir, name), encoding='utf-8'):
            if line.strip() and not line.startswith('#'):
                rel, rule, words = line.rstrip('\n').split('\t', 2)
                rules[rel] = '(%s) %s: %s' % (rule, RULE_NAMES[rule], words.replace('|', '\\|'))
                if rule == 'b':
                    copies[rel] = words.replace('|', '\\|')
    stems = collections.defaultdict(list)
    for p in parts:
        if os.path.relpath(p, SRC) not in listed and os.path.exists(p):
            stems[os.path.basename(p).split('.')[0]].append(os.path.relpath(p, SRC))
    out = ['## Each failing file of the all-files report, and why', '',
           'Generated by `python3 tools/report.py --why` (the rules from `docs/left-out/*.tsv`). A file of',
           'the first commit stays out of the build under one rule: (a) a second copy of a built class,',
           'or a lambda or listener of one; (b) a copy of a library class whose served artifact is on',
           'the class path; (c) nothing calls it, it is no screen, command or handler, and it needs more',
           'than small mends; (d) it cannot be made to compile. A file with no rule yet shows its first',
           'error. Each part\'s notes (docs/PART.md) say more about its own files.', '']
    by_part = collections.defaultdict(list)
    by_artifact = collections.defaultdict(list)
    for p in failing:
        if os.path.relpath(p, SRC) in copies:
            by_artifact[copies[os.path.relpath(p, SRC)]].append(os.path.relpath(p, SRC))
        elif p in parts:
            by_part[parts[p]].append(p)
    if by_artifact:
        out += ['### (b) copies of library classes, by served artifact: %d files'
                % sum(map(len, by_artifact.values())), '',
                'Each stays out of the build: the served artifact, on the class path, holds the class.', '',
                '| (b) | files |', '| --- | --- |']
        for words in sorted(by_artifact, key=lambda w: (-len(by_artifact[w]), w)):
            out.append('| %s (%d) | %s |' % (words, len(by_artifact[words]), ', '.join(
                '`%s`' % (r[len('unnamed/'):] if r.startswith('unnamed/') else r) for r in sorted(by_artifact[words]))))
        out.append('')
    for part in sorted(by_part):
        out += ['### %s: %d failing files' % (part, len(by_part[part])), '', '| file | errors | why |', '| --- | --- | --- |']
        for p in sorted(by_part[part], key=lambda q: os.path.relpath(q, SRC)):
            rel = os.path.relpath(p, SRC)
            msg = first.get(os.path.realpath(p), '').replace('|', '\\|').replace('`', "'")
            msg = msg if len(msg) <= 110 else msg[:107] + '...'
            if rel in rules:
                why = rules[rel]
            elif rel not in listed:
                why = 'in the build; in this report it clashes with a file out of the build: ' + msg
            else:
                twins = [q for q in stems.get(os.path.basename(p).split('.')[0], []) if q != rel]
                why = ('a second copy of `%s` (built); ' % twins[0]) if twins else 'nothing in the build calls it; '
                why += 'first error: ' + msg
            out.append('| `%s` | %d | %s |' % (rel, errors[p], why))
        out.append('')
    out += ['### out of the build, compiling here', '',
            'These compile in this report only beside files that stay out: each names a class that is out',
            'of the build (so the build, which leaves out what fails, leaves it out too), or is a test of one.',
            'Nothing in the build calls them.', '', '| file | part |', '| --- | --- |']
    shown = {os.path.relpath(p, SRC) for p in failing}
    for rel in sorted(listed - shown):
        out.append('| `%s` | %s |' % (rel, parts.get(os.path.join(SRC, rel), parts.get(os.path.join(ROOT, rel), 'test' if rel.startswith('src/test') else 'added (moved lines, see above)'))))
    out.append('')
    open(os.path.join(ROOT, 'docs', 'files-left-out.md'), 'w').write('\n'.join(out))


if __name__ == '__main__':
    main()
